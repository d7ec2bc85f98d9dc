/*
 * Returns the About activity's ViewModelStore when flag is 0, and its default creation extras for
 * any other flag.
 */
package app.collect

import com.garvalor.www.ui.mine.AboutActivity

class AboutStoreLambda(
    private val activity: AboutActivity,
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
