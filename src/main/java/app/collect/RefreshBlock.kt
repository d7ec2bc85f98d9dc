/*
 * Fetches the current page through FetchPageBlock. Results go to a PageResponseHandler built with
 * the refresh flag and kind 1, and errors go to an InviteResultHandler built with kind 2.
 */
package app.collect

import app.account.InviteResultHandler
import app.goods.PageResponseHandler
import kotlinx.coroutines.CoroutineScope

class RefreshBlock(
    val viewModel: ListViewModel,
    val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.request(
            block = FetchPageBlock(viewModel),
            onSuccess = PageResponseHandler(viewModel, refresh, 1),
            onError = InviteResultHandler(viewModel, 2),
        )
    }
}
