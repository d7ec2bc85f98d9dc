/*
 * Requests one page of orders for the view model's current keyword and page, and passes the result
 * to a page response handler along with the header flag.
 */
package app.collect

import app.goods.PageResponseHandler as RefreshCallbacks
import app.api.requests.OrderPageCall
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val header: Boolean,
    private val viewModel: OrderListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A header load skips showLoading, although the error path still calls hideLoading.
        if (!header) {
            viewModel.showLoading()
        }
        viewModel.request(
            { viewModel.repository.safeApiCall { OrderPageCall(viewModel.repository, viewModel.keyword, viewModel.page) } },
            RefreshCallbacks(viewModel, header, 3),
            { _, msg ->
                viewModel.emitMessage("", msg)
                viewModel.hideLoading()
            }
        )
    }
}
