/*
 * Shows a success toast and closes the feedback screen when the submit result is true; false does
 * nothing.
 */
package app.collect

import com.garvalor.www.ui.mine.FeedbackActivity

class FeedbackResultCoroutine(
    private val activity: FeedbackActivity
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(state: Boolean) {
        if (state) {
            activity.showToast("反馈提交成功")
            activity.finish()
        }
    }
}
