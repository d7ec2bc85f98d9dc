/*
 * Ignores the requested class and always builds an AccountViewModel with a new AuthRepository,
 * then casts it to the requested type.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class RegisterViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountViewModel(AuthRepository()) as T
    }
}
