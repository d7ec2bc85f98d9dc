/*
 * Supplies creation extras for a view model lookup. It returns the owner's default extras when the
 * owner has a default factory, and CreationExtras.Empty otherwise. The owner is only resolved
 * through ownerLazy when this is invoked.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val it = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return it?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
