/*
 * Keeps the splash state in a mutable flow that starts at SplashIdleState. configFlow exposes the
 * same instance as a StateFlow.
 */
package app.splash

import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

 class SplashViewModel(val repository: AuthRepository) : BaseViewModel() {

    /** 闪屏状态流 */
    val configState = MutableStateFlow<SplashState>(SplashIdleState)
    val configFlow: StateFlow<SplashState> = configState
}
