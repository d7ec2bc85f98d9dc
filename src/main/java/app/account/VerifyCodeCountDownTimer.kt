/*
 * Counts down sixty seconds in one-second ticks, writing the shared counter into the get-code
 * button, then re-enables the button with its original label.
 */
package app.account

import android.os.CountDownTimer
import app.databinding.LoginBinding
import com.garvalor.www.ui.login.LoginActivity
import kotlin.jvm.internal.Ref

// 60-second countdown shown on the get-code button.
class VerifyCodeCountDownTimer(
    private val activity: LoginActivity,
    private val remaining: Ref.IntRef
) : CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val binding = activity.binding as LoginBinding
        // The post-decrement shows the current value, then lowers the shared counter.
        binding.getCodeButton.text = "${remaining.element--}s后重新获取"
    }

    override fun onFinish() {
        val binding = activity.binding as LoginBinding
        binding.getCodeButton.isEnabled = true
        binding.getCodeButton.text = "获取验证码"
    }
}
