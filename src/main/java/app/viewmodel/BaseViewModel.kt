/*
 * Base view model that runs a suspending call, publishes its loading state as a StateFlow and
 * sends code and message pairs as one-off events; request routes each result by its ApiResult
 * type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvalor.www.models.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState

    /**
     * With no replay, events emitted while nothing is collecting are lost.
     */
    private val messageEvents = MutableSharedFlow<Pair<String, String?>>()
    val messages: SharedFlow<Pair<String, String?>> = messageEvents

    suspend fun request(
        block: suspend () -> Any?,
        onSuccess: (Any?) -> Any? = {},
        onError: ((String, String?) -> Any?)? = { code, msg -> emitMessage(code, msg) },
        showLoading: Boolean = true
    ) {
        if (showLoading) loadingState.value = true
        try {
            // A result that is neither Success nor Error, null included, reaches no callback;
            // passing a null onError silences errors.
            when (val res = block()) {
                is ApiResult.Success<*> -> onSuccess(res.data)
                is ApiResult.Error -> onError?.invoke(res.code, res.message)
                else -> { /* ignore */ }
            }
        } finally {
            // Runs even if block throws, and clears loading even when showLoading was false.
            loadingState.value = false
        }
    }

    fun emitMessage(code: String, message: String?) {
        viewModelScope.launch { messageEvents.emit(code to message) }
    }

    fun showLoading() { loadingState.value = true }
    fun hideLoading() { loadingState.value = false }
}
