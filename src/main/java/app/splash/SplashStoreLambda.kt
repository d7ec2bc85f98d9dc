/*
 * Returns the splash activity's view model store for kind 0, and its default creation extras
 * otherwise.
 */
package app.splash

import com.garvalor.www.ui.splash.SplashActivity

class SplashStoreLambda(private val activity: SplashActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any {

        return when(kind){
            0-> activity.viewModelStore
            else-> activity.defaultViewModelCreationExtras
        }
    }
}
