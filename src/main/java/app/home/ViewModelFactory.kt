/*
 * Answers every create call with a CartViewModel backed by a new AuthRepository, cast to the
 * requested type.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CartViewModel(AuthRepository()) as T
    }
}
