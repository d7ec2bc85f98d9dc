/*
 * Takes a confirmation result. When it is true, opens the order-confirmation web page and then has
 * the cart view model recalculate in the view model's own scope. When it is false, nothing
 * happens.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.navigation.Navigator
import kotlinx.coroutines.launch

class ConfirmOrderLambda(
    private val fragment: CartFragment,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // 打开订单页面
            Navigator.openWeb(fragment.requireContext(), "http://h5.shop.example/#/sub1/order/confirm")
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.recalculate() }
        }
    }
}
