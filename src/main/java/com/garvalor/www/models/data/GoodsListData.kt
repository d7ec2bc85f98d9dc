/*
 * Holds one page of goods items with counters for first-page and last-page checks.
 */
package com.garvalor.www.models.data

import java.util.ArrayList

data class GoodsListData(
    val currentPage: Int = 0,
    val lastPage: Int = 0,
    var list: ArrayList<GoodsListItemData> = ArrayList(),
    val total: Int = 0,
) {
    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_PAGE_NO = 1
    }

    fun isFirstPage() = currentPage == 1
    /**
     * With >=, the default zeros or a page past lastPage count as the last page.
     */
    val isLastPage: Boolean get() = currentPage >= lastPage
}
