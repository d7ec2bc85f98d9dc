/*
 * Calls getCategoryTwo and returns its raw response, not wrapped in safeApiCall.
 */
package app.api.requests

suspend fun FetchCategoryTwo(repository: AuthRepository) = repository.apiService().getCategoryTwo()
