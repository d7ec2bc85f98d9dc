/*
 * Holds one list entry's fields: names, price and priceImage are Strings defaulting to empty,
 * while ids, counts and times are Ints defaulting to zero.
 */
package com.garvalor.www.models.data

data class CarListItemData(
    val deleteTime: Int = 0,
    val goodsId: Int = 0,
    val goodsName: String = "",
    val goodsPriceId: Int = 0,
    val id: Int = 0,
    val num: Int = 0,
    val price: String = "",
    val priceImage: String = "",
    val priceName: String = "",
    val priceStock: Int = 0,
    val status: Int = 0,
    val updateTime: Int = 0
)
