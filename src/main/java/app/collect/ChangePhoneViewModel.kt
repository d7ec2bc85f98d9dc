/*
 * Holds the state flows a phone-change screen observes: loading flags, a message, an input-reset
 * flag and the results of sending a code and of changing the phone. Each *View property, and the
 * resetInputs getter, returns the very same flow object as its base flag, so writing empty also
 * drives emptyView and resetInputs.
 */
package app.collect

import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ChangePhoneViewModel(val repository: AuthRepository) : BaseViewModel() {
    val refreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshingView: MutableStateFlow<Boolean> = refreshing
    val loadingMore: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingMoreView: MutableStateFlow<Boolean> = loadingMore
    val noMore: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val noMoreView: MutableStateFlow<Boolean> = noMore
    val empty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val emptyView: MutableStateFlow<Boolean> = empty

    // The flows ChangePhoneActivity collects: the old code checked clears the phone field.
    val message = MutableStateFlow<String?>(null)
    val resetInputs: MutableStateFlow<Boolean> get() = empty
    val codeSent = MutableStateFlow<String?>(null)
    val phoneChanged = MutableStateFlow<String?>(null)

    /**
     * StateFlow skips a value equal to its current one, so resetting to null lets a later send
     * deliver the same string again.
     */
    fun clearCodeSent() {
        codeSent.value = null
    }
}
