package app.api.requests

/**
 * Checks the code sent to the current phone (change phone, first step).
 */
suspend fun FetchCallLambda(repository: AuthRepository, code: String) = repository.apiService().checkSms(code)
