/*
 * Passes the key string to sendUpdatePhoneSms and returns the service's result.
 */
package app.api.requests

suspend fun ApiCallWithKey(repository: AuthRepository, key: String) = repository.apiService().sendUpdatePhoneSms(key)
