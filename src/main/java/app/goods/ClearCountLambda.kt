/*
 * Suspend function object that, when invoked, emits 0 to the view model's count flow and ignores
 * its scope.
 */
package app.goods

import kotlinx.coroutines.CoroutineScope

class ClearCountLambda(private val viewModel: GoodsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.count.emit(0)
    }
}
