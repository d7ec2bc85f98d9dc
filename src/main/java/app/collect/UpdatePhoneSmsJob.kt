/*
 * Requests a code for the new phone number; on success FlagSetterLambda sets loadingMore to true.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope

class UpdatePhoneSmsJob(private val viewModel: ChangePhoneViewModel, private val query: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 2 picks loadingMore; any other kind would set refreshing, the current phone's flag.
        viewModel.request(UpdatePhoneSms(viewModel, query), FlagSetterLambda(viewModel, 2))
    }
}
