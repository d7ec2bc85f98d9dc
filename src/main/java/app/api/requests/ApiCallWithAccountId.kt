/*
 * Passes the integer id straight to getCollectionList on the repository's API service.
 */
package app.api.requests

suspend fun ApiCallWithAccountId(repository: AuthRepository, id: Int) = repository.apiService().getCollectionList(id)
