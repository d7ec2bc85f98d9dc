/*
 * Returns the Feedback activity's default ViewModel factory, read anew on each call.
 */
package app.collect

import com.garvalor.www.ui.mine.FeedbackActivity

class FeedbackFactoryLambda(
    private val activity: FeedbackActivity,
) : () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
