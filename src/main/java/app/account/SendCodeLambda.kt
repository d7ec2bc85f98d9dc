/*
 * Sends an SMS code of the given type through the view model's request wrapper, with no success
 * handler and with failures routed to ErrorCallback mode 1.
 */
package app.account

import app.api.requests.sendSmsCode

class SendCodeLambda(private val viewModel: AccountViewModel, private val code: String, private val type: Int) {
    suspend operator fun invoke() {
        viewModel.request(
            block = {
                viewModel.repository.sendSmsCode(code, type)
            },
            onError = ErrorCallback(viewModel, 1)
        )
    }
}
