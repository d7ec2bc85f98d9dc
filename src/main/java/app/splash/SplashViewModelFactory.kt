/*
 * Returns a SplashViewModel with a new AuthRepository for any modelClass requested.
 */
package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class SplashViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return SplashViewModel(AuthRepository()) as T
    }
}
