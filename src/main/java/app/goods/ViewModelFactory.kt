/*
 * Creates a SearchViewModel with argument 0 whatever class is requested and casts it to T, so it
 * suits only callers asking for SearchViewModel.
 */
package app.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.history.SearchViewModel

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(0) as T
}
