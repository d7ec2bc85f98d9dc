/*
 * Holds one goods listing: name, image, string prices, stock, status and two category levels, with
 * each field defaulting to zero or empty.
 */
package com.garvalor.www.models.data

data class GoodsListItemData(
     val createTime: Long=0,
     val goodsName: String="",
     val id: Int = 0,
     val image: String="",
     val oneCategoryId: Int =0,
     val oneCategoryName: String="",
     val price: String="",
     val originalPrice: String="",
     val status: Int=0,
     val stock: Int=0,
     val twoCategoryId: Int=0,
     val twoCategoryName: String=""
)
