package app.home

import com.garvalor.www.models.data.PreOrder

/**
 * Places the pre-order for the checked cart lines; success raises orderPlaced.
 */
class SubmitOrderLambda(
    private val viewModel: CartViewModel,
    private val order: PreOrder
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        viewModel.request(
            block = { repository.safeApiCall { repository.apiService().addPreOrder(order) } },
            onSuccess = { viewModel.orderPlaced.value = true }
        )
    }
}
