/*
 * Places a pre-order for a book and quantity through the view model's request. On success, kind 0
 * of DetailsCallbackLambda emits empty. On error, kind 1 of ResultMessageLambda falls back to the
 * order-failed text.
 */
package app.goods

import com.garvalor.www.models.data.PreOrder
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.placeOrderFlow(viewModel: GoodsViewModel, bookId: Int, quantity: Int) {
    viewModel.showLoading()
    val repository = viewModel.repository
    viewModel.request(
        block = {
            val preOrderData = PreOrder(bookId, quantity, 1)
            repository.safeApiCall { repository.apiService().addPreOrder(preOrderData) }
        },
        onSuccess = DetailsCallbackLambda(viewModel, 0),
        onError = ResultMessageLambda(viewModel, 1)
    )
}
