/*
 * Suspend function object that emits false to the view model's empty flow and ignores its scope.
 */
package app.goods

import kotlinx.coroutines.CoroutineScope

class ResetEmptyFlagLambda(private val viewModel: GoodsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.empty.emit(false)
    }
}
