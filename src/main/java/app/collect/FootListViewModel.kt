package app.collect

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.goods.PageResponseHandler
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The footprints (browsing history): getFootprints paged, as ListViewModel pages the favourites.
 */
class FootListViewModel : BaseViewModel() {

    val itemsState = MutableStateFlow<List<Any>>(emptyList())

    val footprintList: StateFlow<List<Any>> = itemsState

    // Pages are 1-based; after a load, page is the next page to fetch.
    var page = 1

    var totalPages = 0

    // True while a page loads; refreshState stops the pull-to-refresh spinner.
    val loadingState = MutableStateFlow(false)

    val refreshState: StateFlow<Boolean> = loadingState

    val repository = AuthRepository()

    // Taps on a row's select icon and on the row itself, handed to the activity.
    val selectClicks = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val itemClicks = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        loadingState.value = true
        viewModelScope.launch {
            request(
                block = { repository.safeApiCall { repository.apiService().getFootprints(page) } },
                onSuccess = PageResponseHandler(this@FootListViewModel, refresh, 2),
                onError = { code, message ->
                    loadingState.value = false
                    emitMessage(code, message)
                },
            )
        }
    }

    fun loadList(refresh: Boolean) = loadData(refresh)

    fun onItemSelectClick(position: Int) {
        selectClicks.tryEmit(position)
    }

    fun onItemClick(position: Int) {
        itemClicks.tryEmit(position)
    }
}
