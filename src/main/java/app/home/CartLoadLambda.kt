package app.home

import app.api.requests.LoadCartCoroutine

class CartLoadLambda(
    private val viewModel: CartViewModel,
    private val items: List<Int>
) {
    /**
     * Runs LoadCartCoroutine with the given cart line ids, then loads the cart again.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.request({ viewModel.repository.safeApiCall(LoadCartCoroutine(items, viewModel.repository)) }, { viewModel.loadCart(false) })
    }
}
