/*
 * When invoked, launches CancelOrderBlock for orderId in the fragment ViewModel's viewModelScope,
 * so the request runs as long as that ViewModel lives.
 */
package app.collect

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class CancelOrderAction(
    val fragment: OrderListFragment,
    val orderId: String,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch(block = CancelOrderBlock(viewModel, orderId))
    }
}
