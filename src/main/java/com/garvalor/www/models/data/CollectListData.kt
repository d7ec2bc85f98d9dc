/*
 * One page of Item3 rows plus currentPage, lastPage and total; list is a mutable ArrayList.
 */
package com.garvalor.www.models.data

data class CollectListData(
    val currentPage: Int = 0,
    val lastPage: Int = 0,
    val list: ArrayList<Item3> = arrayListOf(),
    val total: Int = 0
) {
    /**
     * Goods row; createTime is Long, deleteTime Int.
     */
    data class Item3(
        val createTime: Long = 0,
        val deleteTime: Int = 0,
        val goodsName: String = "",
        val id: Int = 0,
        val image: String = "",
        val price: String = "",
        val status: Int = 0,
        val stock: Int = 0
    )
}
