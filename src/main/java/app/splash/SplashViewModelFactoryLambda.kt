/*
 * Returns the splash activity's default view model provider factory, reading it again on each
 * invoke.
 */
package app.splash

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.splash.SplashActivity

class SplashViewModelFactoryLambda(private val activity: SplashActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
