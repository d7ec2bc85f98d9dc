package app.home

import app.api.requests.ApiCallNoArgsAlt

/** The API call used when refreshing the config. */
internal class RefreshConfigLambda(private val viewModel: ConfigViewModel) : suspend () -> Any? {
    /**
     * Same shape as the config load, but builds the alternate no-argument call.
     */
    override suspend fun invoke(): Any? = viewModel.repository.safeApiCall { ApiCallNoArgsAlt(viewModel.repository) }
}
