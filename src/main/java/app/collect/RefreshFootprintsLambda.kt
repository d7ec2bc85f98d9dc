package app.collect

import kotlinx.coroutines.CoroutineScope

class RefreshFootprintsLambda(private val viewModel: FootprintViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same request path as the query load, but with flag setter kind 3.
        viewModel.request(FetchFootprintsLambda(viewModel), FlagSetterLambda(viewModel, 3))
    }
}
