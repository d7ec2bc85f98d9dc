/*
 * Second-level category record, shaped like ClassifyItemData without children; all fields have
 * defaults.
 */
package com.garvalor.www.models.data

data class ClassifySecondItemData(
    val createTime: Int = 0,
    val deleteTime: Int = 0,
    val id: Int = 0,
    val image: String = "",
    val name: String = "",
    val parentId: Int = 0,
    val updateTime: Int = 0
)
