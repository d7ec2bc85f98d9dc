/*
 * Forwards three strings by position to phoneRegister, so their order must match its parameters.
 */
package app.api.requests

suspend fun ApiCallWithThreeStrings(repository: AuthRepository, p1: String, p2: String, p3: String) = repository.apiService().phoneRegister(p1, p2, p3)
