package app.home

import app.api.requests.ApiCallNoArgs

/** Loads the config through the repository. */
internal class ConfigLoadLambda(private val viewModel: ConfigViewModel) : suspend () -> Any? {
    /**
     * Runs a no-argument call built on the same repository that executes it.
     */
    override suspend fun invoke(): Any? = viewModel.repository.safeApiCall { ApiCallNoArgs(viewModel.repository) }
}
