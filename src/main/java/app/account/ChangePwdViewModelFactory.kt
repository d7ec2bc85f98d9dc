/*
 * Creates the change-password screen's view model: whatever class is requested, create returns a
 * new AccountViewModel with a fresh AuthRepository, cast unchecked to T.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

// Factory
class ChangePwdViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AccountViewModel(AuthRepository()) as T
    }
}
