package app.home

/** Loads the config and stores it in [ConfigViewModel.detail]. */
internal class LoadConfigTask(private val viewModel: ConfigViewModel) {
    suspend fun run() {
        // Handler kind 0 sends the response data into detail.
        viewModel.launchRequest(
            apiCall = ConfigLoadLambda(viewModel),
            onSuccess = ConfigResultHandler(viewModel, 0),
        )
    }
}
