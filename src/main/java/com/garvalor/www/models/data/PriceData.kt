/*
 * One priced option linked by goodsId, with name, image, string prices, stock, defaultShow and
 * timestamps, all defaulting to zero or empty.
 */
package com.garvalor.www.models.data

data class PriceData (
     val createTime: Long=0L,
     val defaultShow: Int=0,
     val deleteTime: Int=0,
     val goodsId: Int=0,
     val id: Int=0,
     val image: String="",
     val name: String="",
     val price: String="",
     val originalPrice: String="",
     val stock: Int=0,
     val updateTime: Long=0L

        )
