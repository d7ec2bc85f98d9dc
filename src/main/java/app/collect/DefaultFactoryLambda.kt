/*
 * Supplies the activity's default ViewModel factory, reading the property each time it is invoked
 * rather than once at construction.
 */
package app.collect

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.mine.FootprintActivity

class DefaultFactoryLambda(private val activity: FootprintActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
