package app.home

import app.api.requests.ApiCallNoArgsAlt

/** The API call used when refreshing the config. */
internal class RefreshConfigLambda(private val viewModel: ConfigViewModel) {
    /**
     * Same shape as the config load, but builds the alternate no-argument call.
     */
    suspend operator fun invoke() = viewModel.repository.execute(ApiCallNoArgsAlt(viewModel.repository, null))
}
