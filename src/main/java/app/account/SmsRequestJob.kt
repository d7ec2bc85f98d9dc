/*
 * Invoking it makes the SMS call for the phone and integer type and returns the safe-call result
 * unchanged.
 */
package app.account

import app.api.requests.SmsApiCall

class SmsRequestJob(private val viewModel: AccountViewModel, private val phone: String, private val type: Int) {

    suspend operator fun invoke() =
        viewModel.repository.safeApiCall { SmsApiCall(viewModel.repository, phone, type) }
}
