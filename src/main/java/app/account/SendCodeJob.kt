/*
 * Sends a verification code through the view model's request helper with a string type, and sets
 * success to true once the call succeeds.
 */
package app.account

import app.api.requests.SendCodeApiCall

class SendCodeJob(private val viewModel: AccountViewModel, private val phone: String, private val type: String) {

    suspend fun run() {
        viewModel.request(
            block = {
                viewModel.repository.safeApiCall {
                    SendCodeApiCall(viewModel.repository, phone, type)
                }
            },
            onSuccess = { result -> viewModel.success.value = true }
        )
    }
}
