/*
 * Adds a book to the shopping cart by showing loading and running the call through the view
 * model's request. On success it emits the book id to count, and on error it shows a message,
 * using the cart-failure text when the server gives none.
 */
package app.goods

import androidx.lifecycle.viewModelScope
import com.garvalor.www.models.data.AddCarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.addToCartFlow(viewModel: GoodsViewModel, bookId: Int, count: Int) {
    viewModel.showLoading()
    val repository = viewModel.repository
    viewModel.request(
        block = {
            val addCarData = AddCarData(bookId, count)
            repository.safeApiCall { repository.apiService().addShoppingCart(addCarData) }
        },
        onSuccess = {
            viewModel.viewModelScope.launch { viewModel.count.emit(bookId) }
        },
        onError = { code: String, message: String? ->
            viewModel.emitMessage(code, message ?: "加入购物车失败")
        }
    )
}
