/*
 * Forwards three strings by position to updatePhone and returns its result.
 */
package app.api.requests

suspend fun ApiCallWithThreeStringsAndResult(repository: AuthRepository, p1: String, p2: String, p3: String) = repository.apiService().updatePhone(p1, p2, p3)
