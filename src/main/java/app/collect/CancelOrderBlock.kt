/*
 * Cancels an order as a coroutine body: it shows loading, then runs the cancel call for `content`
 * through the view model's request helper, with a dispatch callback for success and an inline
 * error handler.
 */
package app.collect

import app.goods.DispatchLambda as ViewModelCallbacks
import app.api.requests.CancelOrderCall
import kotlinx.coroutines.CoroutineScope

class CancelOrderBlock(
    private val viewModel: OrderListViewModel,
    private val content: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        viewModel.request(
            { viewModel.repository.safeApiCall { CancelOrderCall(viewModel.repository, content) } },
            ViewModelCallbacks(viewModel, 10),
            { _, msg ->
                viewModel.emitMessage("", msg)
                // The error path has to hide the loading indicator itself because showLoading ran
                // before the request.
                viewModel.hideLoading()
            }
        )
    }
}
