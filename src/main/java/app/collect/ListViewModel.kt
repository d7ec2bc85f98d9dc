package app.collect

import androidx.lifecycle.viewModelScope
import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ListViewModel : BaseViewModel() {

    val itemsState = MutableStateFlow<List<Any>>(emptyList())

    val items: StateFlow<List<Any>> = itemsState.asStateFlow()

    /**
     * Pages are 1-based; refresh(true) rewinds to 1, while refresh(false) fetches whatever page
     * currently holds.
     */
    var page = 1

    /**
     * Starts below page, so before any response the first page counts as the last.
     */
    var totalPages = 0

    val loadingState = MutableStateFlow(false)

    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val repository = AuthRepository()

    // The name the delete callback and the favourites load-more listener use.
    fun refreshData(refresh: Boolean) = refresh(refresh)

    fun refresh(refresh: Boolean) {
        if (refresh) {
            page = 1
        }

        // The spinner shows while the page loads; the page handler clears it.
        viewModelScope.launch(block = EmitLoadingBlock(this))
        viewModelScope.launch(block = RefreshBlock(this, refresh))
    }
}
