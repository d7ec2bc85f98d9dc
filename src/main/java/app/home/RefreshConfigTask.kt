package app.home

import app.account.InviteResultHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the config without showing the loading state.
 */
internal class RefreshConfigTask(private val viewModel: ConfigViewModel) : suspend (CoroutineScope) -> Unit {
    // The form MineFragment builds: the trailing continuation is not used.
    constructor(viewModel: ConfigViewModel, continuation: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Handler kind 1 writes orders and resets loading; errors go to InviteResultHandler kind
        // 1.
        viewModel.request(
            block = RefreshConfigLambda(viewModel),
            showLoading = false,
            onSuccess = ConfigResultHandler(viewModel, 1),
            onError = InviteResultHandler(viewModel, 1),
        )
    }
}
