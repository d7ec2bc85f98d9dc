/*
 * Holds the goods screen's state as mutable flows, each paired with a read-only StateFlow view of
 * the same flow. Other classes in this package write the mutable ones directly; the StateFlow
 * views are for readers.
 */
package app.goods

import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GoodsViewModel : BaseViewModel() {
    val repository: AuthRepository = AuthRepository()

    val detail = MutableStateFlow<GoodsDetail?>(null)
    val detailState: StateFlow<GoodsDetail?> = detail

    /**
     * LoadDetailLambda writes the item's collected flag here, and PageResponseHandler kind 0
     * writes the negated refresh flag, so the value is more than a loading indicator.
     */
    val loading = MutableStateFlow(false)
    val loadingState2: StateFlow<Boolean> = loading

    val count = MutableStateFlow(0)
    val countState: StateFlow<Int> = count

    val empty = MutableStateFlow(false)
    val emptyState: StateFlow<Boolean> = empty
}
