package com.garvalor.www.models.data

/**
 * One page of a paged goods list, with page numbers, a total and item rows.
 */
data class FootListData(
    val currentPage: Int = 0,
    val lastPage: Int = 0,
    val list: List<Item1> = listOf(),
    val total: Int = 0
) {
    data class Item1(
        val createTime: Long = 0,
        val deleteTime: Int = 0,
        val goodsName: String = "",
        val id: Int =0,
        val image: String = "",
        val price: String = "",
        val status: Int = 0,
        val stock: Int = 0
    )
}
