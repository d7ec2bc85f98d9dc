package com.garvalor.www.models.data

import java.util.ArrayList

/**
 * Every field has a default, so a no-argument instance has zero counts, empty strings, no prices
 * and is not marked collected.
 */
data class GoodsDetailsData(
        val clickNum: Int=0,//商品点击量
        val goodsInfo: GoodsInfoData=GoodsInfoData(),//商品详情
        val goodsName: String="",//商品名称
        val id: String="",//商品id
        val isCollection: Boolean=false,//是否收藏
        val oneCategoryId: Int=0,//一级分类id
        val oneCategoryName: String="",//一级分类名称
        val prices: ArrayList<PriceData> = ArrayList(),//商品价格
        val salesNum: Int=0,//商品销售量
        val shoppingCarNum: Int=0,//购物车数量
        val twoCategoryId: Int=0,//二级分类id
        val twoCategoryName: String=""//二级分类名称
)
