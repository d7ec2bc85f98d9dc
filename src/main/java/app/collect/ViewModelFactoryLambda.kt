package app.collect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

internal object ViewModelFactoryLambda : () -> Any {

    override fun invoke(): Any {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored; every request gets a new ChangePhoneViewModel with its own
                // AuthRepository.
                return ChangePhoneViewModel(AuthRepository()) as T
            }
        }
    }
}
