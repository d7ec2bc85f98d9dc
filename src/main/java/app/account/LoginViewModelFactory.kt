package app.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

// Creates LoginViewModel instances backed by a new AuthRepository.
class LoginViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so any modelClass receives a LoginViewModel with its own
        // repository.
        return LoginViewModel(AuthRepository()) as T
    }
}
