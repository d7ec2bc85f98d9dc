/*
 * Counts down sixty seconds in one-second ticks, writing the remaining seconds on the get-code
 * button, then re-enables the button with the get-code label when it finishes.
 */
package app.account

import android.os.CountDownTimer
import app.databinding.RegisterBinding
import com.garvalor.www.ui.login.RegisterActivity
import kotlin.jvm.internal.Ref

class CodeCountdownTimer(private val activity: RegisterActivity, private val second: Ref.IntRef) : CountDownTimer(
    60000L,
    1000L
) {
    override fun onFinish() {
        activity.binding.btnGetCode.isEnabled = true
        activity.binding.btnGetCode.text = "获取验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        // The shared counter is read before it is decremented, so the first tick shows 60s, the
        // next 59s, and so on.
        val current = second.element
        second.element -= 1
        activity.binding.btnGetCode.text = "${current}s后重新获取"
    }
}
