/*
 * Calls getBannerList and returns its raw response, not wrapped in safeApiCall.
 */
package app.api.requests

suspend fun FetchBannerList(repository: AuthRepository) = repository.apiService().getBannerList()
