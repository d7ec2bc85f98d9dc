/*
 * Holds goods detail text, rotation images and timestamps; every field has a default.
 */
package com.garvalor.www.models.data

data class GoodsInfoData(
    val createTime: Long=0,
    val deleteTime: Int=0,
    val details: String="",
    val goodsId: Int=0,
    val id: Int=0,
    val rotationImg: List<String> = emptyList(),//轮播图
    val updateTime: Long=0
)
