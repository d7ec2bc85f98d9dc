package app.account

import com.garvalor.www.ui.login.LoginActivity

// Collects the send-code result and shows a toast when the code was sent.
class LoginCodeSentCollector(private val activity: LoginActivity) {
    private var sent = false

    suspend operator fun invoke(value: Boolean) {
        sent = value
        // Only a true result shows the toast; false is recorded silently.
        if (sent) {
            activity.showToast("验证码发送成功")
        }
    }
}
