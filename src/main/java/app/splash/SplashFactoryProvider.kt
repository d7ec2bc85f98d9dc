/*
 * Creates a new SplashViewModelFactory on every invoke.
 */
package app.splash

object SplashFactoryProvider : Function0<SplashViewModelFactory> {
    override fun invoke(): SplashViewModelFactory = SplashViewModelFactory()
}
