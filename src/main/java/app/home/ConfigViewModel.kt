package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.data.CenterData
import com.garvalor.www.models.data.UserInfoData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Extends [BaseViewModel], exposes:
 *   - [detail] / [orders] state flows for the loaded config payload
 *   - [loading] live data, set back to false once the refresh succeeds
 */
class ConfigViewModel(
    val repository: AuthRepository,
) : BaseViewModel() {

    /**
     * The mutable flows are public so handlers in this package can write them; observers read the
     * read-only views.
     */
    val mutableDetail = MutableStateFlow<CenterData?>(null)
    val detail: StateFlow<CenterData?> = mutableDetail

    val mutableOrders = MutableStateFlow<UserInfoData?>(null)
    val orders: StateFlow<UserInfoData?> = mutableOrders

    /**
     * Starts false; ConfigResultHandler with a non-zero kind sets it back to false.
     */
    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading
}
