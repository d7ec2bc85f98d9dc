/*
 * Every request, whatever class it names, gets a ConfigViewModel over a new AuthRepository through
 * an unchecked cast.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class MineViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConfigViewModel(AuthRepository()) as T
    }
}
