/*
 * Sets ListViewModel's loadingState to true so that loading observers start showing progress.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope

class EmitLoadingBlock(val viewModel: ListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.emit(true)
    }
}
