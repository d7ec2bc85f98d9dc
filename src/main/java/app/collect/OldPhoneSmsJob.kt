/*
 * Hands OldPhoneSms and a FlagSetterLambda with code 3 to the view model's request, ignoring the
 * scope it is given.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope

class OldPhoneSmsJob(private val viewModel: ChangePhoneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.request(OldPhoneSms(viewModel), FlagSetterLambda(viewModel, 3))
    }
}
