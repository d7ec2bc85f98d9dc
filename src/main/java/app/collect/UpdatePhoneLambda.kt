/*
 * Runs the phone change's last request inside safeApiCall through the view model's request
 * wrapper, and sets noMore once it succeeds.
 */
package app.collect

import app.api.requests.ApiCallWithThreeStringsAndResult

class UpdatePhoneLambda(private val viewModel: ChangePhoneViewModel,
                         private val uploadPath: String,
                         private val fileName: String,
                         private val mimeType: String)  {
    /**
     * changePhoneSubmit passes phone, oldCode and code into uploadPath, fileName and mimeType, in
     * that order.
     */
    suspend operator fun invoke()
     {
        // The second block sets noMore whatever value it is passed.
        viewModel.request(
            { viewModel.repository.safeApiCall { ApiCallWithThreeStringsAndResult(viewModel.repository,uploadPath, fileName, mimeType) } },
            { _ ->
                viewModel.noMore.value = true
            }
        )
    }
}
