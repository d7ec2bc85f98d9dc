/*
 * Builds an InviteViewModel with a new AuthRepository for any requested class, casting it
 * unchecked to T.
 */
package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

internal class InviteViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InviteViewModel(AuthRepository()) as T
    }
}
