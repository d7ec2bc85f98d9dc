/*
 * Suspend function object that loads one goods detail through the view model's request helper. The
 * first block calls safeApiCall with a FetchDetailLambda built for goodsId. The second block
 * receives the result, stores the detail and seeds the loading flag.
 */
package app.goods

import app.api.requests.FetchDetailLambda
import com.garvalor.www.models.BaseResponse
import kotlinx.coroutines.CoroutineScope

class LoadDetailLambda(
    private val viewModel: GoodsViewModel,
    private val goodsId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.request(
            {
                val repository = viewModel.repository
                repository.safeApiCall { FetchDetailLambda(repository, goodsId) }
            },
            {
                // The cast throws if the result is not a BaseResponse. If data is not a
                // GoodsDetail, the detail becomes null and loading becomes false.
                val response = it as BaseResponse<*>
                val goodsDetail = response.data as? GoodsDetail
                viewModel.detail.value = goodsDetail
                // loading holds "is collected", so the first favourite tap picks the right call.
                viewModel.loading.value = goodsDetail?.isCollection ?: false
            }
        )
    }
}
