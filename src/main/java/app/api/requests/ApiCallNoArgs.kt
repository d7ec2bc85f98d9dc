/*
 * Forwards to getPointsCenter on the repository's API service and returns its result unchanged.
 */
package app.api.requests

suspend fun ApiCallNoArgs(repository: AuthRepository) = repository.apiService().getPointsCenter()
