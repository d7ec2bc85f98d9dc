/*
 * Handles the result of an order cancellation in OrderListFragment: success reloads the list from
 * the first page, and failure shows a toast and stops the pull-to-refresh spinner.
 */
package app.collect

import android.widget.Toast
import app.databinding.OrderListBinding
import com.garvalor.www.models.BaseResponse

class CancelOrderResultCollector(val fragment: OrderListFragment) : suspend (BaseResponse<*>?) -> Unit {
    override suspend fun invoke(response: BaseResponse<*>?) {
        // A null response is ignored, so the list and the spinner stay as they are.
        if (response != null) {
            if (response.isSuccess) {
                fragment.viewModel.loadList(true)
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    response.message ?: "取消订单失败",
                    Toast.LENGTH_SHORT
                ).show()
                with(fragment.binding as OrderListBinding) {
                    swipeRefresh.isRefreshing = false
                }
            }
        }
    }
}
