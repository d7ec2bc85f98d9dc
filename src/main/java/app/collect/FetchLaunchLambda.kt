package app.collect

import app.api.requests.FetchCallLambda

class FetchLaunchLambda(private val viewModel: FootprintViewModel,
                        private val goodsId: String)  {
    suspend operator fun invoke()
     {
        // The second block sets empty whatever value it is passed.
        viewModel.request(
            { viewModel.repository.safeApiCall { FetchCallLambda(viewModel.repository, goodsId) } },
            { _ ->
                viewModel.empty.value = true
            }
        )
    }
}
