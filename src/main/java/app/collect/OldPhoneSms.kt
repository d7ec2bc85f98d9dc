/*
 * Runs ApiCallWithPageIndex with the fixed argument 1 through the repository's safeApiCall and
 * returns that call's result.
 */
package app.collect

import app.api.requests.ApiCallWithPageIndex

class OldPhoneSms(private val viewModel: ChangePhoneViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val uuid = viewModel.repository.safeApiCall { ApiCallWithPageIndex(viewModel.repository, 1) }
        return uuid
    }
}
