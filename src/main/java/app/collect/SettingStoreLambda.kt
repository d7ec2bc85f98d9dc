/*
 * Returns the settings activity's ViewModelStore when flag is 0, and its default creation extras
 * for any other flag.
 */
package app.collect

import com.garvalor.www.ui.mine.SettingActivity

class SettingStoreLambda(
    private val activity: SettingActivity,
    private val flag: Int
) : () -> Any {
    override fun invoke(): Any {
        return if (flag == 0) {
            activity.viewModelStore
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
