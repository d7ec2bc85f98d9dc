/*
 * Returns the activity's ViewModelStore when kind is 0, and its default creation extras for any
 * other kind.
 */
package app.collect

import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class ViewModelStoreProvider(
    private val activity: ChangePhoneActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
