/*
 * Handles one kind of click on the login screen, chosen by the integer action fixed at
 * construction. Action 0 sends a verification code and starts a 60-second resend countdown. Action
 * 1 logs in, or shows the agreement dialog first. Action 2 switches the layout between password
 * and code login, and action 3 opens registration. Every other value goes to the main screen.
 * Actions 0 and 1 only proceed when LoginActivity.isValidPhone accepts the typed phone; otherwise
 * they show a toast. Actions 2 and 3 share the activity's isPasswordLogin flag.
 */
package app.account

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.PrefsHolder
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.login.RegisterActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LoginClickListener(val activity: LoginActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action) {
            0 -> {
                val phone = activity.binding.phoneInput.text.toString()
                if (LoginActivity.isValidPhone(phone)) {
                    val viewModel = activity.viewModel
                    // launch does not wait for the request, so the countdown below starts whether
                    // or not the code is actually sent.
                    viewModel.viewModelScope.launch { SendCodeScopeLambda(viewModel, phone)() }
                    // Seconds left on the resend countdown, shared with the timer
                    val remaining = Ref.IntRef()
                    // The timer gets this same IntRef, so any value it writes to element is seen
                    // through this reference too.
                    remaining.element = 60
                    // The button is disabled before the timer starts, which blocks a second send
                    // during the countdown.
                    activity.binding.sendCodeButton.isEnabled = false
                    val timer = VerifyCodeCountDownTimer(activity, remaining).start()
                    // The started timer is kept in the button's tag, so it can be reached later
                    // through the view.
                    activity.binding.sendCodeButton.tag = timer
                } else {
                    activity.showToast("请输入正确的手机号")
                }
            }
            1 -> {
                val phone = activity.binding.phoneInput.text.toString()
                if (LoginActivity.isValidPhone(phone)) {
                    if (activity.binding.agreementCheck.checked) {
                        activity.login(phone)
                    } else {
                        // With the agreement unchecked, login does not happen here; the dialog
                        // gets a delegate that carries the typed phone.
                        val d = AgreementDialog(activity, false, MultiTypeDelegate(0, activity, phone))
                        d.show()
                    }
                } else {
                    activity.showToast("请输入正确的手机号")
                }
            }
            2 -> {
                // The flag is flipped first, so the branch below lays out the new mode, and a
                // later action 3 reads the same value.
                activity.isPasswordLogin = !activity.isPasswordLogin
                if (activity.isPasswordLogin) {
                    activity.binding.titleText.text = "密码登录"
                    activity.binding.switchModeText.text = "验证码登录"
                    activity.binding.helpText.text = "密码忘记了？"
                    activity.binding.actionText.text = "找回密码"
                    
                    // The else branch sets these three views to the opposite states, so exactly
                    // one input group is visible for each value of the flag.
                    activity.binding.codeViews.visibility = View.GONE
                    activity.binding.sendCodeButton.visibility = View.GONE
                    activity.binding.passwordViews.visibility = View.VISIBLE
                } else {
                    activity.binding.titleText.text = "验证码登录"
                    activity.binding.switchModeText.text = "密码登录"
                    activity.binding.helpText.text = "没有账号？"
                    activity.binding.actionText.text = "立即注册"
                    
                    activity.binding.codeViews.visibility = View.VISIBLE
                    activity.binding.sendCodeButton.visibility = View.VISIBLE
                    activity.binding.passwordViews.visibility = View.GONE
                }
            }
            3 -> {
                // Password mode sends type 1 and code mode sends type 0, both under the "type"
                // extra.
                val type = if (activity.isPasswordLogin) 1 else 0
                val intent = Intent(activity, RegisterActivity::class.java)
                intent.putExtra("type", type)
                activity.startActivity(intent)
            }
            else -> {
                // Reached for any action outside 0 to 3.
                PrefsHolder.startMain(activity)
            }
        }
    }

}
