/*
 * Factory that ignores modelClass and always builds a new GoodsListViewModel with a new
 * AuthRepository. The cast is unchecked, so it only fits requests for GoodsListViewModel.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.requests.AuthRepository

class HomeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GoodsListViewModel(AuthRepository()) as T
    }
}
