/*
 * Sends one request through the view model. It joins the codes with commas and sends them with the
 * phone through the repository's safeApiCall. The result goes to the view model's events flow as
 * true or false.
 */
package app.collect

import androidx.lifecycle.viewModelScope
import app.api.requests.ApiCallWithStringPairResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JoinedUploadFlowCoroutine(
    private val viewModel: UploadViewModel,
    private val phone: String,
    private val codes: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.request(
            block = {
                val joinedCodes = codes.joinToString(",")
                viewModel.repository.safeApiCall {
                    // The joined string comes first and phone second; codes ["12", "34"] are sent
                    // as "12,34".
                    ApiCallWithStringPairResult(viewModel.repository, joinedCodes, phone)
                }
            },
            onSuccess = {
                viewModel.viewModelScope.launch {
                    viewModel.events.emit(true)
                }
            },
            onError = { code, message ->
                viewModel.viewModelScope.launch {
                    viewModel.events.emit(false)
                    // On error, false is emitted first, then the code and message go out through
                    // emitMessage, both in one coroutine on viewModelScope.
                    viewModel.emitMessage(code, message)
                }
            }
        )
    }
}
