/*
 * Calls phoneLogin with both strings plus a fixed empty third argument that callers cannot set.
 */
package app.api.requests

suspend fun ApiCallWithTwoStrings(repository: AuthRepository, p1: String, p2: String) = repository.apiService().phoneLogin(p1, p2, "")
