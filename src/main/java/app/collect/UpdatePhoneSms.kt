/*
 * Sends the query string through ApiCallWithKey inside the repository's safeApiCall and returns
 * that call's result unchanged.
 */
package app.collect

import app.api.requests.ApiCallWithKey

class UpdatePhoneSms(private val viewModel: ChangePhoneViewModel, private val query: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val uuid = viewModel.repository.safeApiCall { ApiCallWithKey(viewModel.repository, query) }
        return uuid
    }
}
