package app.home

import app.account.InviteResultHandler

/**
 * Refreshes the config without showing the loading state.
 */
internal class RefreshConfigTask(private val viewModel: ConfigViewModel) {
    suspend fun run() {
        // Handler kind 1 writes orders and resets loading; errors go to InviteResultHandler kind
        // 1.
        viewModel.request(
            apiCall = RefreshConfigLambda(viewModel),
            showLoading = false,
            onSuccess = ConfigResultHandler(viewModel, 1),
            onError = InviteResultHandler(viewModel, 1),
        )
    }
}
