/*
 * Runs a ViewModel request that deletes the given ids through DeleteItemsBlock and, on success,
 * calls a DispatchLambda built with the ViewModel and kind 6.
 */
package app.collect

import app.goods.DispatchLambda
import kotlinx.coroutines.CoroutineScope

class LoadListBlock(
    val viewModel: ListViewModel,
    val ids: List<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.request(
            block = DeleteItemsBlock(
                viewModel,
                ids,
            ),
            onSuccess = DispatchLambda(viewModel, 6),
        )
    }
}
