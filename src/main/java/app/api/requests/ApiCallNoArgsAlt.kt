/*
 * Forwards to getUserInfo and returns the raw response without saving anything.
 */
package app.api.requests

suspend fun ApiCallNoArgsAlt(repository: AuthRepository) = repository.apiService().getUserInfo()
