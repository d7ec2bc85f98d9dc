/*
 * Keeps the order list's items, paging position and filter, and starts page loads on
 * viewModelScope through RefreshCoroutine, which receives this ViewModel. page, pageSize and
 * keyword are public fields so the loaders can read and set them. The UI observes items and errors
 * as StateFlows.
 */
package app.collect

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OrderListViewModel : BaseViewModel() {
    val repository = AuthRepository()

    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val itemsState: StateFlow<List<Any>> = _items.asStateFlow()
    private val _errorState = MutableStateFlow<String?>(null)
    val errorState: StateFlow<String?> = _errorState.asStateFlow()
    var pageSize = 0
    var page = 1
    var keyword = ""

    /**
     * loadList returns as soon as loadData has launched the load, so it behaves like loadData with
     * the same flag.
     */
    fun loadList(refresh: Boolean) {
        // The list pages getOrderList through loadData.
        return loadData(refresh)
        if (refresh) page = 1
        viewModelScope.launch {
            kotlin.runCatching {
                repository.bountylist(page, pageSize, keyword)
            }.onSuccess {
                if (it.errorCode == RequestApi.SUCCESS_CODE) {
                    val oldItems = _items.value
                    val newItems = ArrayList<Any>(oldItems)
                    if (refresh) {
                        newItems.clear()
                    }
                    newItems.addAll(it.data)
                    _items.value = newItems
                    if (it.data.size < pageSize) {
                        //没有更多数据
                    } else {
                        //有更多数据
                        page += 1
                    }
                } else {
                    _errorState.value = it.errorMsg
                }
            }.onFailure {
                _errorState.value = it.message
            }
        }
    }

    // The names the order list's helpers use: PageResponseHandler kind 3 stores lastPage in
    // pageSize, ListUpdateCollector reads it as totalPages.
    val items: MutableStateFlow<List<Any>> get() = _items
    val totalPages: Int get() = pageSize

    // The last cancel-order response (DispatchLambda kind 10).
    val transform = MutableStateFlow<BaseResponse<*>?>(null)

    /**
     * Calls BaseViewModel's hideLoading and nothing else; page and items stay as they are.
     */
    fun finishLoad() = hideLoading()

    // Pages getOrderList by the status in keyword (RefreshCoroutine).
    fun loadData(refresh: Boolean) {
        // The reset happens before the launch, so a refresh coroutine always starts from page 1. A
        // non-refresh call keeps the current page.
        if (refresh) page = 1
        viewModelScope.launch(block = RefreshCoroutine(refresh, this))
    }
}
