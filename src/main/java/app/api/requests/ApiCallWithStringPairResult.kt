/*
 * Passes both strings to submitFeedback on the API service, keeping their order.
 */
package app.api.requests

suspend fun ApiCallWithStringPairResult(repository: AuthRepository, p1: String, p2: String) = repository.apiService().submitFeedback(p1, p2)
