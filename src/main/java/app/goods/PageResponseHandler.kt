/*
 * Applies a paged-list response to one of several view models, chosen by kind. Most branches cast
 * the response data to the list type for that screen, record the last page, advance the page
 * counter, then replace or extend the items. Refresh replaces the items and loading more appends
 * to them, and every branch ends by clearing a loading flag or calling finishLoad. A kind that
 * does not match its owner's class makes the cast throw.
 */
package app.goods

import app.collect.OrderListViewModel
import app.collect.FootListViewModel
import app.collect.ListViewModel
import search.history.SearchViewModel
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.CollectListData
import com.garvalor.www.models.data.FootListData
import com.garvalor.www.models.data.GoodsListData
import com.garvalor.www.models.data.GoodsOrderListData

// kind selects which view model the response is applied to
class PageResponseHandler(
    private val owner: BaseViewModel,
    private val isRefresh: Boolean,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // The response is ignored here, so loading becomes true when loading more and false on
            // refresh.
            0 -> (owner as GoodsViewModel).loading.value = !isRefresh
            1 -> {
                val response = it as BaseResponse<*>
                val data = response.data as CollectListData?
                val c = owner as ListViewModel
                if (data != null) {
                    // totalPages takes data.lastPage, which lets the caller compare page against
                    // it before asking for more.
                    c.totalPages = data.lastPage
                    // Advances only when data arrived, before the list goes out, so whoever sees
                    // the list sees the page after it.
                    c.page++
                    val e = c.itemsState
                    if (isRefresh) {
                        e.value = data.list
                    } else {
                        // Appending builds a new list. For example, items [a, b] plus a page [c]
                        // give [a, b, c], while a refresh would leave only [c].
                        val list = e.value + data.list
                        e.value = list
                    }
                }
                // The loading flag is cleared even when data is null, so a failed page does not
                // leave the list stuck loading.
                c.loadingState.value = false
            }
            2 -> {
                val response = it as BaseResponse<*>
                val data = response.data as FootListData?
                val c = owner as FootListViewModel
                if (data != null) {
                    c.totalPages = data.lastPage
                    c.page++
                    val e = c.itemsState
                    if (isRefresh) {
                        e.value = data.list
                    } else {
                        val list = e.value + data.list
                        e.value = list
                    }
                }
                c.loadingState.value = false
            }
            3 -> {
                val response = it as BaseResponse<*>
                val data = response.data as GoodsOrderListData?
                val c = owner as OrderListViewModel
                if (data != null) {
                    // pageSize stores lastPage here, not an item count.
                    c.pageSize = data.lastPage
                    c.page++
                    val e = c.items
                    if (isRefresh) {
                        e.value = data.list
                    } else {
                        val list = e.value + data.list
                        e.value = list
                    }
                }
                // finishLoad runs whether or not data arrived.
                c.finishLoad()
            }
            else -> {
                val response = it as BaseResponse<*>
                val data = response.data as GoodsListData?
                val c = owner as SearchViewModel
                // sortType is increased by one on every response to this branch.
                val j = c.sortType
                c.sortType = j + 1
                c.searchResults.value = data
                // On refresh, loading is true when data or its list is null or empty, so an empty
                // result gives true and a non-empty one gives false. Loading more always sets
                // false.
                c.loading.value = if (isRefresh) {
                    data?.list?.isNotEmpty() != true
                } else false
            }
        }
    }
}
