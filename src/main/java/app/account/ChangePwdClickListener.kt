/*
 * Dispatches the change-password screen's clicks by mode. Mode 0 requests a verification code and
 * locks the send button for a minute, mode 1 validates the input and runs ResetPwdBlock, and any
 * other mode closes the activity. The code request runs in the view model's scope and reports
 * through its success flag or through ErrorCallback mode 2.
 */
package app.account

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.requests.ApiCallWithPageIndex
import app.databinding.ChangePwdBinding
import com.garvalor.www.ui.login.ChangePwdActivity
import kotlinx.coroutines.launch

class ChangePwdClickListener(
    private val activity: ChangePwdActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.request(
                        block = {
                            activity.viewModel.repository.safeApiCall {
                                ApiCallWithPageIndex(activity.viewModel.repository, 2)
                            }
                        },
                        onSuccess = { activity.viewModel.success.value = true },
                        onError = ErrorCallback(activity.viewModel, 2)
                    )
                }

                // The countdown starts right after the request is launched and does not wait for
                // its result. CountDownTimer fires its first tick at once, so the label shows 59
                // first and then drops by one each second.
                var secondsLeft = 60
                activity.binding.sendButton.isEnabled = false

                val timer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        secondsLeft--
                        activity.binding.sendButton.text =
                            "${secondsLeft}秒后重试"
                    }

                    override fun onFinish() {
                        activity.binding.sendButton.isEnabled = true
                        activity.binding.sendButton.text = "发送验证码"
                    }
                }
                timer.start()
                activity.binding.sendButton.tag = timer
            }
            1 -> {
                val code = activity.binding.codeInput.text.toString()
                val password = activity.binding.passwordInput.text.toString()

                // Only the length is checked, so any code of four or more characters passes.
                if (code.length < 4) {
                    activity.showToast("请输入正确的验证码")
                    return
                }
                // The password must be six to sixteen letters or digits, with at least one of
                // each. For example, "abc123" passes, "abcdef" fails because it has no digit, and
                // "abc_12" fails on the underscore.
                val pwdRegex = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}\$")
                if (!pwdRegex.matches(password)) {
                    activity.showToast("密码需6-16位字母数字组合")
                    return
                }
                activity.viewModel.viewModelScope.launch {
                    ResetPwdBlock(activity.viewModel, password, code).invoke()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
