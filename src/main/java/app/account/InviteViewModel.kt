/*
 * View model for the invite screen, holding an AuthRepository and a Boolean result flow that
 * starts at false.
 */
package app.account

import app.api.requests.AuthRepository
import app.viewmodel.ApiServiceFactory
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class InviteViewModel(val repository: AuthRepository) : BaseViewModel() {
    /**
     * Resolved on first use from ApiServiceFactory.
     */
    private val apiService by lazy(ApiServiceFactory)
    @JvmField val resultFlow: MutableStateFlow<Boolean>

    init {
        // A StateFlow drops a value equal to its current one, so setting true twice in a row
        // reaches collectors only once.
        resultFlow = MutableStateFlow(false)
    }

    fun getResultFlow(): MutableStateFlow<Boolean> {
        return resultFlow
    }
}
