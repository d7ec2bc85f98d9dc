package app.home

import app.api.requests.LoadCartCoroutine

class CartLoadLambda(
    private val viewModel: CartViewModel,
    private val items: java.util.ArrayList<ShoppingCartItem>
) {
    /**
     * Runs LoadCartCoroutine with the given items through repository.ok and returns its result.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.repository.ok(LoadCartCoroutine(items, viewModel.repository))
    }
}
