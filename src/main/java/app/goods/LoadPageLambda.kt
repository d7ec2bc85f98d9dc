package app.goods

import app.api.requests.fetchByCode
import app.api.requests.removeFromCart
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
                    repository.safeApiCall { repository.removeFromCart(goodsId) }
                } else {
                    repository.safeApiCall { repository.fetchByCode(goodsId) }
                }
            },
            PageResponseHandler(viewModel, isRefresh, 0),
            { code, message -> viewModel.emitMessage(code, message) }
        )
    }
}
