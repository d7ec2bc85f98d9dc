package app.account

import app.goods.DispatchLambda

/**
 * Runs the send-code request for the given phone number through the view model.
 */
class SendCodeScopeLambda(
    private val viewModel: LoginViewModel,
    private val phone: String
) {
    suspend operator fun invoke() {
        // A fresh request lambda and callback are built on every call and handed to the view
        // model's request.
        val s = SendCodeSuspendLambda(viewModel, phone)
        val onSuccess = DispatchLambda(viewModel, 2)
        viewModel.request(s::invoke, onSuccess)
    }
}
