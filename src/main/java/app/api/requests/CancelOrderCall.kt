/*
 * Cancels one order by number; CancelOrderBlock wraps it in safeApiCall.
 */
package app.api.requests

suspend fun CancelOrderCall(repository: AuthRepository, orderNo: String) = repository.apiService().cancelOrder(orderNo)
