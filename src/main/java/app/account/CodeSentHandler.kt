/*
 * Shows a toast when a verification code was sent; a failed send shows nothing.
 */
package app.account

import com.garvalor.www.ui.login.RegisterActivity

class CodeSentHandler(private val activity: RegisterActivity) {

    suspend fun handle(success: Boolean) {
        if (success) {
            activity.showToast("验证码发送成功")
        }
    }
}
