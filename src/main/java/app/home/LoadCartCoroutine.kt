/*
 * Runs the cart fetch through the view model's request helper, rebuilds the items from the
 * response and then recomputes the totals; showLoading follows isOnline.
 */
package app.home

import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.CarListData

/**
 * Loads the cart lines into the view model. A line that was selected before stays selected.
 */
suspend fun loadCartCoroutine(isOnline: Boolean, viewModel: CartViewModel) {
    val repository = viewModel.repository
    viewModel.request(
        block = { repository.safeApiCall { repository.apiService().getShoppingCartList() } },
        onSuccess = {
            val data = (it as BaseResponse<*>).data as CarListData?
            val selected = viewModel.mutableCartItems.value.filter { item -> item.isSelected }.map { item -> item.id }
            viewModel.mutableCartItems.value = data.orEmpty().map { line ->
                ShoppingCartItem(
                    line.id, line.goodsId, line.goodsName, line.price.toDoubleOrNull() ?: 0.0, line.num,
                    line.priceName, line.priceImage, line.priceStock, line.id in selected
                )
            }
            viewModel.recalculateTotals()
        },
        showLoading = isOnline
    )
}
