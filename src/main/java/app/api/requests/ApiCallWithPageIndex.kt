/*
 * Forwards the integer index to sendThisSms, with no range check here.
 */
package app.api.requests

suspend fun ApiCallWithPageIndex(repository: AuthRepository, index: Int) = repository.apiService().sendThisSms(index)
