/*
 * Drives the 60-second countdown on the send-code button, ticking once a second: each tick shows
 * the shared counter and decrements it, and finishing re-enables the button with its original
 * label.
 */
package app.account

import android.os.CountDownTimer
import app.databinding.ChangePwdBinding
import com.garvalor.www.ui.login.ChangePwdActivity
import kotlin.jvm.internal.Ref

class ChangePwdCountdownTimer(
    activity: ChangePwdActivity,
    remaining: Ref.IntRef
) : CountDownTimer(60000L, 1000L) {
    val activity: ChangePwdActivity
    val remaining: Ref.IntRef

    init {
        this.activity = activity
        this.remaining = remaining
    }

    override fun onFinish() {
        (this.activity.binding as ChangePwdBinding).btnSendCode.isEnabled = true
        (this.activity.binding as ChangePwdBinding).btnSendCode.text = "获取验证码"
    }

    override fun onTick(millisUntilFinished: Long) {
        // The counter is read before it is decremented, so a counter starting at 60 shows 60s and
        // leaves 59 for the next tick.
        var tmp = this.remaining.element
        this.remaining.element -= 1
        (this.activity.binding as ChangePwdBinding).btnSendCode.text = "" + tmp + "s后重新获取"
    }
}
