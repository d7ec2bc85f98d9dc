/*
 * When the flag is true, clears the classify list by submitting null; false leaves the list as it
 * is, and a null flag throws at the !! check.
 */
package app.goods

import com.garvalor.www.ui.goods.ClassifyActivity

class RefreshLambda(
    val activity: ClassifyActivity,
) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(boolean: Boolean?) {
        if (boolean!!) activity.contentAdapter.submitList(null)
    }
}
