/*
 * Holds one banner's fields; only updateTime is nullable, and it defaults to null.
 */
package com.garvalor.www.models.data

data class BannerListItemData(
    val id: Long = 0,
    val name: String = "",
    val image: String = "",
    val sort: Int = 0,
    val createTime: Long = 0,
    val updateTime: Long? = null
)
