/*
 * Singleton supplier returning a new GoodsViewModelFactory on every call.
 */
package app.goods

import androidx.lifecycle.ViewModelProvider

object FactoryProviderLambda : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = GoodsViewModelFactory()
}
