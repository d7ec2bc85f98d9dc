/*
 * Returns the settings activity's default ViewModel factory, read anew on each call.
 */
package app.collect

import com.garvalor.www.ui.mine.SettingActivity

class SettingFactoryLambda(
    private val activity: SettingActivity,
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
