package app.account

import app.api.requests.AuthRepository

/**
 * Changes the password with the code sent to the user's own phone. Success sets the loading flow,
 * which the change password screen reads as "password changed" (success already means "code
 * sent").
 */
class ResetPwdBlock(
    private val viewModel: AccountViewModel,
    private val password: String,
    private val code: String
) {
    suspend operator fun invoke() {
        val repository: AuthRepository = viewModel.repository
        viewModel.request(
            block = { repository.safeApiCall { repository.apiService().updatePassword(password, code) } },
            onSuccess = { viewModel.loading.value = true }
        )
    }
}
