package app.home

import app.api.requests.RemoveCartLines

class CartLoadLambda(
    private val viewModel: CartViewModel,
    private val items: List<Int>
) {
    /**
     * Runs RemoveCartLines with the given cart line ids, then loads the cart again.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.request({ viewModel.repository.safeApiCall(RemoveCartLines(items, viewModel.repository)) }, { viewModel.loadCart(false) })
    }
}
