package app.api.requests

/**
 * Resets a forgotten password and logs in; note that forgotPassword takes the code before the
 * password.
 */
suspend fun ForgotPasswordRequest(repository: AuthRepository, phone: String, password: String, code: String) =
    repository.apiService().forgotPassword(phone, code, password)
