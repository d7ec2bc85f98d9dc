package app.home

import kotlinx.coroutines.CoroutineScope

/** Loads the config and stores it in [ConfigViewModel.detail]. */
internal class LoadConfigTask(private val viewModel: ConfigViewModel) : suspend (CoroutineScope) -> Unit {
    // The form MineFragment builds: the trailing continuation is not used.
    constructor(viewModel: ConfigViewModel, continuation: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Handler kind 0 sends the response data into detail.
        viewModel.request(
            block = ConfigLoadLambda(viewModel),
            onSuccess = ConfigResultHandler(viewModel, 0),
        )
    }
}
