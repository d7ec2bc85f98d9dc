package app.api.requests

/**
 * content is the order number to cancel.
 */
suspend fun SubmitOrderCall(repository: AuthRepository, content: String) = repository.apiService().cancelOrder(content)
