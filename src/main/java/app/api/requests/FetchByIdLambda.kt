/*
 * Fetches footprints for an id, routing the service call through safeApiCall.
 */
package app.api.requests

suspend fun AuthRepository.fetchById(id: Int) =
    safeApiCall { apiService().getFootprints(id) }
