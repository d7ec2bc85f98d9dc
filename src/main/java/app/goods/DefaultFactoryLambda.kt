/*
 * Supplies the activity's default ViewModel factory, read from the activity each time invoke runs.
 */
package app.goods

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.goods.GoodsDetailsActivity

internal class DefaultFactoryLambda(
    private val activity: GoodsDetailsActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
