/*
 * On a true result, shows a code-sent toast on the activity; false does nothing.
 */
package app.collect

import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class CodeSentToast(private val activity: ChangePhoneActivity) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(success: Boolean) {
        if (success) {
            activity.showToast("验证码发送成功")
        }
    }
}
