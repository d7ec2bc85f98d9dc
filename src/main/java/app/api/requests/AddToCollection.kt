/*
 * Repository extension that sends a code to the service's addCollection endpoint.
 */
package app.api.requests

suspend fun AuthRepository.addToCollection(code: String) =
    apiService().addCollection(code)
