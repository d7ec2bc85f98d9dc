/*
 * Each call returns the activity's default ViewModelProvider factory, typed as Any.
 */
package app.collect

import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class ViewModelFactoryProvider(private val activity: ChangePhoneActivity) :
    () -> Any {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
