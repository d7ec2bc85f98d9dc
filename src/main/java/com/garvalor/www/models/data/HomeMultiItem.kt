/*
 * Wraps banner, category and goods payloads in one sealed type, so a mixed list can branch on each
 * item's fixed type code or its subclass.
 */
package com.garvalor.www.models.data

// 定义常量来表示不同类型的项目
const val TYPE_BANNER = 1
const val TYPE_CLASSIFY = 2
const val TYPE_GOODS = 3

sealed class HomeMultiItem(val itemType: Int, val data: Any) {
    class BannerItem(val bannerData: BannerListData) : HomeMultiItem(TYPE_BANNER, bannerData)
    class ClassifyItem(val classifyData: ClassifyData) : HomeMultiItem(TYPE_CLASSIFY, classifyData)
    class GoodsItem(val goodsData: GoodsListItemData) : HomeMultiItem(TYPE_GOODS, goodsData)
}
