package app.account

import app.api.requests.SendCodeRequest

// Sends the verification code request for the phone number through the repository.
class SendCodeSuspendLambda(
    private val viewModel: LoginViewModel,
    private val phone: String
) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.repository
        // The request is executed by the same repository it is constructed with.
        return repository.safeApiCall { SendCodeRequest(repository, phone, 2) }
    }
}
