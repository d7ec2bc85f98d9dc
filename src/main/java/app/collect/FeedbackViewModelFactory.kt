/*
 * Ignores the requested class and always builds an UploadViewModel over a new AuthRepository.
 */
package app.collect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class FeedbackViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UploadViewModel(AuthRepository()) as T
    }
}
