/*
 * Serves as the factory producer for viewModels; the shared instance returns a new
 * SearchViewModelFactory on every call.
 */
package search.history

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the factory that creates [SearchViewModel].
 */
class SearchViewModelFactoryProvider : (() -> ViewModelProvider.Factory) {
    companion object {
        val instance = SearchViewModelFactoryProvider()
    }

    override fun invoke(): ViewModelProvider.Factory = SearchViewModelFactory()
}
