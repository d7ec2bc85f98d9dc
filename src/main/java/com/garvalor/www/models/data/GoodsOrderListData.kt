/*
 * Holds one page of goods orders as nested immutable data classes: the page carries order records,
 * each order carries its goods lines, and each line carries the price option it was bought under.
 */
package com.garvalor.www.models.data

/**
 * Every property has a default, so the class can be built with no arguments, and a page without
 * orders holds an empty list rather than null.
 */
data class GoodsOrderListData(
    val currentPage: Int = 0,
    val lastPage: Int = 0,
    val list: List<Item5> = emptyList(),
    val total: Int = 0
) {
    /**
     * Times are plain Int values, while totalPrice is kept as a String rather than a number.
     */
    data class Item5(
        val addressId: Int = 0,
        val createTime: Int = 0,
        val deleteTime: Int = 0,
        val expireTime: Int = 0,
        val goodsOrder: List<GoodsOrder> = emptyList(),
        val id: Int = 0,
        val logisticsCompany: String = "",
        val logisticsNo: String = "",
        val orderNo: String = "",
        val orderStatus: Int = 0,
        val orderType: Int = 0,
        val payTime: Int = 0,
        val sendTime: Int = 0,
        val takeTime: Int = 0,
        val totalNum: Int = 0,
        val totalPrice: String = "",
        val updateTime: Int = 0,
        val userId: Int = 0
    ) {
        /**
         * priceInfo defaults to an empty PriceInfo, so it is never null even when no price details
         * are supplied.
         */
        data class GoodsOrder(
            val createTime: Int = 0,
            val deleteTime: Int = 0,
            val goodsId: Int = 0,
            val goodsName: String = "",
            val goodsOrderNo: String = "",
            val id: Int = 0,
            val num: Int = 0,
            val orderId: Int = 0,
            val orderStatus: Int = 0,
            val price: String = "",
            val priceId: Int = 0,
            val priceInfo: PriceInfo = PriceInfo(),
            val updateTime: Int = 0
        ) {
            data class PriceInfo(
                val createTime: Int = 0,
                val defaultShow: Int = 0,
                val deleteTime: Int = 0,
                val goodsId: Int = 0,
                val id: Int = 0,
                val image: String = "",
                val name: String = "",
                val price: String = "",
                val stock: Int = 0,
                val updateTime: Int = 0
            )
        }
    }
}
