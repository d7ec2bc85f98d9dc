/*
 * Picks the factory for a view model lookup. It uses the owner's default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and the fragment's own default factory otherwise.
 * The owner is only resolved through ownerLazy when this is invoked.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(private val fragment: HomeFragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val it = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return it?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
