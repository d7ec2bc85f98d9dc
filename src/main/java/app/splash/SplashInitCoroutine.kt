/*
 * Starts the splash config request through the view model, with a repository loader, a
 * DispatchLambda and null.
 */
package app.splash

import app.goods.DispatchLambda

class SplashInitCoroutine(private val viewModel: SplashViewModel) {

    /** 启动闪屏配置请求 */
    suspend fun start() {

        val fetchRequest = SplashRepositoryLoader(viewModel)
        val onSuccess = DispatchLambda(viewModel, 12)
        viewModel.request(fetchRequest, onSuccess, null)
    }
}
