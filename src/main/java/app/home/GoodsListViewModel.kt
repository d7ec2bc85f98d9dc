package app.home

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.api.requests.FetchBannerList
import app.api.requests.FetchCategoryTwo
import app.api.requests.SearchRequest
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.BannerListData
import com.garvalor.www.models.data.ClassifyData
import com.garvalor.www.models.data.GoodsListData
import com.garvalor.www.models.data.GoodsListItemData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home feed: banners, the category row and the goods grid, paged.
 */
class GoodsListViewModel(private val repository: AuthRepository) : BaseViewModel() {

    // True while a page of goods is being loaded.
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    // True while a refresh (banners, categories and the first page) runs.
    private val mutableRefreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = mutableRefreshing

    private val mutableResult = MutableStateFlow<HomeData?>(null)
    val result: StateFlow<HomeData?> = mutableResult

    private val mutableGoodsList = MutableStateFlow<List<GoodsListItemData>>(emptyList())
    val goodsList: StateFlow<List<GoodsListItemData>> = mutableGoodsList

    /**
     * The next page to load; pages start at 1.
     */
    var currentPage = GoodsListData.DEFAULT_PAGE_NO

    /**
     * The number of pages the server reported last.
     */
    var pageCount = GoodsListData.DEFAULT_PAGE_NO

    /**
     * A refresh reloads banners and categories and starts the goods again from page 1; otherwise the
     * next page of goods is appended.
     */
    fun loadGoods(isRefresh: Boolean, showLoading: Boolean) {
        viewModelScope.launch {
            mutableRefreshing.value = isRefresh
            mutableLoading.value = true
            var bannerData = mutableResult.value?.bannerData
            var classifyData = mutableResult.value?.classifyData
            var goodsData: BaseResponse<GoodsListData>? = null
            if (isRefresh) {
                currentPage = GoodsListData.DEFAULT_PAGE_NO
                request(
                    block = { repository.safeApiCall { FetchBannerList(repository) } },
                    onSuccess = { bannerData = it as BaseResponse<BannerListData> },
                    showLoading = showLoading
                )
                request(
                    block = { repository.safeApiCall { FetchCategoryTwo(repository) } },
                    onSuccess = { classifyData = it as BaseResponse<ClassifyData> },
                    showLoading = showLoading
                )
            }
            val page = currentPage
            request(
                block = {
                    repository.safeApiCall {
                        SearchRequest(repository, null, null, null, null, page, GoodsListData.DEFAULT_PAGE_SIZE)
                    }
                },
                onSuccess = { goodsData = it as BaseResponse<GoodsListData> },
                showLoading = showLoading
            )
            goodsData?.data?.let { data ->
                mutableGoodsList.value = if (page == GoodsListData.DEFAULT_PAGE_NO) data.list else mutableGoodsList.value + data.list
                pageCount = data.lastPage
                currentPage = page + 1
            }
            mutableLoading.value = false
            mutableResult.value = HomeData(bannerData, classifyData, goodsData ?: mutableResult.value?.goodsData)
            mutableRefreshing.value = false
        }
    }
}
