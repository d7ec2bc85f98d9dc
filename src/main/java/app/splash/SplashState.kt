/*
 * Models the splash screen's states as a sealed hierarchy with one idle singleton.
 */
package app.splash

sealed class SplashState

object SplashIdleState : SplashState()
