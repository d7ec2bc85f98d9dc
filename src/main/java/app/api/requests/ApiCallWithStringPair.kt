/*
 * Passes both strings to passwordLogin on the API service, keeping their order.
 */
package app.api.requests

suspend fun ApiCallWithStringPair(repository: AuthRepository, p1: String, p2: String) = repository.apiService().passwordLogin(p1, p2)
