package app.goods

import app.api.requests.FetchByCodeLambda
import app.api.requests.RemoveFromCartLambda
import kotlinx.coroutines.CoroutineScope

class LoadPageLambda(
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
                    repository.safeApiCall(RemoveFromCartLambda(repository, goodsId, null))
                } else {
                    repository.safeApiCall(FetchByCodeLambda(repository, goodsId, null))
                }
            },
            PageResponseHandler(viewModel, isRefresh, 0),
            { viewModel.emitResult(it) }
        )
    }
}
