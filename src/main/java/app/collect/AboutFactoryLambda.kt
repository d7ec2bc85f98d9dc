/*
 * Returns the About activity's default ViewModel factory, read anew on each call.
 */
package app.collect

import com.garvalor.www.ui.mine.AboutActivity

class AboutFactoryLambda(
    private val activity: AboutActivity,
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
