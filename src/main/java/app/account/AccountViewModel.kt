package app.account

import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Account ViewModel — holds the auth repository and the loading, user data and success states.
 */
class AccountViewModel(
    val repository: AuthRepository
) : BaseViewModel() {

    val loading = MutableStateFlow(false)
    /**
     * These are read-only views of the same flows, for collectors.
     */
    val loadingState: StateFlow<Boolean> = loading
    /**
     * This holds null until LoginLambda stores a successful user info result.
     */
    val userData = MutableStateFlow<Any?>(null)
    val userDataState: StateFlow<Any?> = userData
    val success = MutableStateFlow(false)
    val successState: StateFlow<Boolean> = success

    // Shows the server's message, as emitMessage does.
    fun showToast(code: String, message: String?) = emitMessage(code, message)
}
