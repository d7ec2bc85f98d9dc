/*
 * Drives the change-phone screen's buttons by the action number: 0 closes the screen, 1 requests a
 * verification code and starts a resend countdown, and any other number submits the entered code.
 * Both request paths branch on the activity's step. Step 1 uses sendCode and verifyCode, and later
 * steps use sendNewPhoneCode and changePhoneSubmit with the typed number. The ViewModel calls run
 * in viewModelScope, so they keep running after the click returns and are cancelled only when the
 * ViewModel is cleared.
 */
package app.collect

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.ChangePhoneBinding
import com.garvalor.www.ui.mine.ChangePhoneActivity
import kotlinx.coroutines.launch

class ChangePhoneClickListener(
    private val activity: ChangePhoneActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val phone = (activity.binding as ChangePhoneBinding)
                    .phoneInput.text.toString()

                // Step 1 calls sendCode without the typed number. Later steps pass the number to
                // sendNewPhoneCode.
                if (ChangePhoneActivity.isValidPhone(phone)) {
                    if (activity.step == 1) {
                        activity.viewModel.viewModelScope.launch {
                            activity.viewModel.sendCode()
                        }
                    } else {
                        activity.viewModel.viewModelScope.launch {
                            activity.viewModel.sendNewPhoneCode(phone)
                        }
                    }
                    val getCodeView = (activity.binding as ChangePhoneBinding).tvGetCode
                    // The timer's onTick captures countdown and lowers it before writing it, so
                    // the label shows 59s first and then drops by one each tick.
                    var countdown = 60

                    val timer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            countdown--
                            getCodeView.text = "${countdown}s"
                        }

                        override fun onFinish() {
                            getCodeView.isEnabled = true
                            getCodeView.text = "发送验证码"
                        }
                    }

                    // 启动倒计时
                    getCodeView.isEnabled = false
                    // The view is disabled before the timer starts, so further taps cannot send
                    // another code until onFinish enables it again. The started timer is kept in
                    // the view's tag.
                    getCodeView.tag = timer.start()
                } else {
                    activity.showToast("请输入正确的手机号")
                }
            }
            else -> {
                // 提交验证码
                val enteredCode = (activity.binding as ChangePhoneBinding).codeInput.text.toString()
                val newPhone = (activity.binding as ChangePhoneBinding).phoneInput.text.toString()
                // The checks run in order and stop at the first failure, so an empty code is
                // reported before a bad number. Step 1 also needs a valid number in phoneInput,
                // although verifyCode is given only the code.
                if (enteredCode.isEmpty()) {
                    activity.showToast("请输入验证码")
                    return
                }

                if (!ChangePhoneActivity.isValidPhone(newPhone)) {
                    activity.showToast("请输入正确的新手机号")
                    return
                }

                if (activity.step == 1) {
                    activity.viewModel.viewModelScope.launch {
                        activity.viewModel.verifyCode(enteredCode)
                    }
                } else {
                    activity.viewModel.viewModelScope.launch {
                        activity.viewModel.changePhoneSubmit(newPhone, activity.phone, enteredCode)
                    }
                }
            }
        }
    }

}
