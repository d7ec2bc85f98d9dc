/*
 * Builds a new SearchViewModel for any requested class and casts it unchecked to the requested
 * type.
 */
package search.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel() as T
    }
}
