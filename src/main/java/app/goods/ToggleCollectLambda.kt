/*
 * Runs one collection request for a goods id through the view model: when the loading flag is true
 * it calls removeFromCollection, otherwise addToCollection, each wrapped in safeApiCall. The same
 * flag and 0 go to PageResponseHandler, and errors reach emitMessage with their code and message.
 */
package app.goods

import app.api.requests.addToCollection
import app.api.requests.removeFromCollection
import kotlinx.coroutines.CoroutineScope

class ToggleCollectLambda(
    private val viewModel: GoodsViewModel,
    private val goodsId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read once before the request, so the call choice and the handler agree even if loading
        // changes meanwhile.
        val isRefresh = viewModel.loading.value
        viewModel.request(
            {
                val repository = viewModel.repository
                if (isRefresh) {
                    repository.safeApiCall { repository.removeFromCollection(goodsId) }
                } else {
                    repository.safeApiCall { repository.addToCollection(goodsId) }
                }
            },
            PageResponseHandler(viewModel, isRefresh, 0),
            { code, message -> viewModel.emitMessage(code, message) }
        )
    }
}
