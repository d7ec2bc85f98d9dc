/*
 * If the callback gets true, the activity shows a code-sent toast; otherwise nothing happens.
 */
package app.collect

import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class SmsCodeSentToast(private val activity: ChangePhoneActivity) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(success: Boolean) {
        if (success) {
            activity.showToast("验证码发送成功")
        }
    }
}
