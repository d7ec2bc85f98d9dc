/*
 * Assembles the home list from fetched data: a banner row, then a classify row, then one row for
 * each goods item, and gives it to the adapter. The goods rows come from the view model, not from
 * homeData. HomeItemsLambda wraps this as a suspend callback.
 */
package app.home

import com.garvalor.www.models.data.HomeMultiItem

/**
 * HomeItemsLambda.kt
 *
 * 由首页数据组装多类型列表（Banner、分类、商品）并提交给适配器。
 */
internal fun buildHomeItems(homeData: HomeData?, fragment: HomeFragment) {
    homeData ?: return
    val items = mutableListOf<HomeMultiItem>()

    homeData.bannerData?.data?.let { bannerData ->
        items.add(HomeMultiItem.BannerItem(bannerData))
    }

    homeData.classifyData?.data?.let { classifyData ->
        items.add(HomeMultiItem.ClassifyItem(classifyData))
    }

    val goodsList = fragment.viewModel.goodsList.value
    goodsList.forEach { item ->
        items.add(HomeMultiItem.GoodsItem(item))
    }

    // If nothing was built, the adapter keeps the list it already has.
    if (items.isNotEmpty()) {
        fragment.contentAdapter.submitList(items)
    }
}

/**
 * Collects the view model's result into the home list.
 */
class HomeItemsLambda(private val fragment: HomeFragment) : suspend (HomeData?) -> Unit {
    override suspend fun invoke(homeData: HomeData?) = buildHomeItems(homeData, fragment)
}
