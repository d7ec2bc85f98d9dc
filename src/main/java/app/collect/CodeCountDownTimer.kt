/*
 * Counts down sixty seconds in one-second ticks on a TextView, then re-enables it with the prompt
 * text.
 */
package app.collect

import android.os.CountDownTimer
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class CodeCountDownTimer(
    private val textView: TextView,
    private val remaining: Ref.IntRef
) : CountDownTimer(60000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Shows the current count, then lowers the shared counter by one.
        textView.text = "${remaining.element--}s后重新获取"
    }

    override fun onFinish() {
        textView.isEnabled = true
        textView.text = "获取验证码"
    }
}
