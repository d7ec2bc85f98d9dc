package app.home

import com.garvalor.www.models.data.EditCarNumData

/**
 * Sends a cart line's new quantity; if the server refuses it, the cart is loaded again so the
 * shown quantity is the stored one.
 */
class CartItemSuspend(
    private val viewModel: CartViewModel,
    private val itemId: Int,
    private val num: Int
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        viewModel.request(
            block = {
                repository.safeApiCall {
                    repository.apiService().editShoppingCart(EditCarNumData(listOf(EditCarNumData.Data(itemId, num))))
                }
            },
            onError = { code, message ->
                viewModel.emitMessage(code, message)
                viewModel.loadCart(false)
            }
        )
    }
}
