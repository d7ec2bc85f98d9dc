package app.home

import app.api.requests.ApiCallNoArgs

/** Loads the config through the repository. */
internal class ConfigLoadLambda(private val viewModel: ConfigViewModel) {
    /**
     * Runs a no-argument call built on the same repository that executes it.
     */
    suspend operator fun invoke() = viewModel.repository.execute(ApiCallNoArgs(viewModel.repository, null))
}
