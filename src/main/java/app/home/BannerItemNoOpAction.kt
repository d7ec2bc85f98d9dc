package app.home

import com.garvalor.www.models.data.BannerListItemData

/**
 * BannerItemNoOpAction.kt
 *
 * Banner 条目点击回调，不做任何处理。
 */
internal val BANNER_ITEM_NO_OP_ACTION: (BannerListItemData) -> Unit = { }
