/*
 * Runs a safeApiCall-wrapped FetchCallLambda with the code through viewModel.request, passing a
 * callback that sets viewModel.empty to true.
 */
package app.collect

import app.api.requests.FetchCallLambda

class VerifyOldPhoneCodeLambda(private val viewModel: ChangePhoneViewModel,
                               private val code: String)  {
    suspend operator fun invoke()
     {
        viewModel.request(
            { viewModel.repository.safeApiCall { FetchCallLambda(viewModel.repository, code) } },
            { _ ->
                viewModel.empty.value = true
            }
        )
    }
}
