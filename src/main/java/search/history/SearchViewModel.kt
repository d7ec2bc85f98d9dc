package search.history

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.api.requests.SearchRequest
import app.goods.PageResponseHandler
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.data.GoodsListData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Pages of goods by keyword, sort and category, for the search results and the category list.
 * sortType is the page to load next; PageResponseHandler moves it on after each page.
 */
class SearchViewModel(var sortType: Int = GoodsListData.DEFAULT_PAGE_NO) : BaseViewModel() {

    val goodsRepository = AuthRepository()

    // An empty page that counts as the last, until an answer says otherwise.
    val searchResults = MutableStateFlow<GoodsListData?>(GoodsListData())
    val searchResultsFlow: StateFlow<GoodsListData?> = searchResults

    // True when a reload found nothing.
    val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading

    // The page request on its way, if any.
    private var loadJob: Job? = null

    /**
     * Starts again from page 1. The shown page is cleared first, so a first page equal to it still
     * reaches the list.
     */
    fun reload(keyword: String?, sortState: Int?, sortOrder: Int?, classifyId: String? = null) {
        loadJob?.cancel()
        sortType = GoodsListData.DEFAULT_PAGE_NO
        searchResults.value = GoodsListData()
        loadGoods(keyword, sortState, sortOrder, classifyId)
    }

    /**
     * Loads page sortType. sortState is the server's type (null all, 1 sales, 2 price) and
     * sortOrder its sort (1 ascending, 2 descending). While a page is on its way, asking again does
     * nothing, so no page is loaded twice.
     */
    fun loadGoods(keyword: String? = null, sortState: Int? = null, sortOrder: Int? = null, classifyId: String? = null) {
        if (loadJob?.isActive == true) return
        val page = sortType
        val isRefresh = page == GoodsListData.DEFAULT_PAGE_NO
        loadJob = viewModelScope.launch {
            request(
                block = {
                    goodsRepository.safeApiCall {
                        SearchRequest(
                            goodsRepository, classifyId, keyword, sortState?.toString(), sortOrder?.toString(),
                            page, GoodsListData.DEFAULT_PAGE_SIZE
                        )
                    }
                },
                onSuccess = { PageResponseHandler(this@SearchViewModel, isRefresh, 4).invoke(it!!) },
                showLoading = isRefresh
            )
        }
    }
}
