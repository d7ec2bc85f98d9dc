/*
 * Gives a viewModels delegate its ViewModelStore by reading the lazy owner. Every mode falls to
 * the else branch, so mode has no effect.
 */
package app.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreLambda.kt
 *
 * viewModels 委托内的 store lambda：
 *   `{ viewModelStoreOwner.value.viewModelStore }`
 */
internal class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
    private val mode: Int
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return when (mode) { else -> ownerLazy.value.viewModelStore }
    }
}
