/*
 * Category record holding second-level entries in children; every field defaults to zero or empty.
 */
package com.garvalor.www.models.data

data class ClassifyItemData(
    val children: List<ClassifySecondItemData> = listOf(),
    val createTime: Int = 0,
    val deleteTime: Int = 0,
    val id: Int = 0,
    val image: String = "",
    val name: String = "",
    val parentId: Int = 0,
    val updateTime: Int = 0
)
