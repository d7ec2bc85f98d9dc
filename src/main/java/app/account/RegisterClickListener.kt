/*
 * One listener serves three register-screen actions, chosen by type. Type 0 checks the phone,
 * requests an SMS code in the view model's scope and starts the resend countdown. Type 1 submits
 * registration, asking for agreement consent first when the box is unchecked. Any other type opens
 * the main screen. A completed code request sets the view model's success flag to true.
 */
package app.account

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.requests.SmsApiCall
import app.databinding.RegisterBinding
import app.common.PrefsHolder
import com.garvalor.www.ui.login.RegisterActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RegisterClickListener(private val activity: RegisterActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // 获取验证码
                val phone = activity.binding.etPhone.text.toString()
                // Only length and the leading character are checked: any 11 characters beginning
                // with 1 pass, while a 10-character entry or one starting with 2 gets the toast
                // and stops here.
                if (phone.length != 11 || !phone.startsWith("1")) {
                    activity.showToast("请输入正确的手机号")
                    return
                }

                // A non-zero activity type requests SMS kind 3 and type 0 requests kind 1; the two
                // branches are otherwise identical.
                if (activity.type != 0) {
                    activity.viewModel.viewModelScope.launch {
                        activity.viewModel.request({ activity.viewModel.repository.safeApiCall {
                            SmsApiCall(activity.viewModel.repository, phone, 3)
                        } }, { activity.viewModel.success.value = true })
                    }
                } else {
                    activity.viewModel.viewModelScope.launch {
                        activity.viewModel.request({ activity.viewModel.repository.safeApiCall {
                            SmsApiCall(activity.viewModel.repository, phone, 1)
                        } }, { activity.viewModel.success.value = true })
                    }
                }

                // The countdown starts as soon as the request is launched, without waiting for its
                // result, so the button is disabled even when the send fails.
                val second = Ref.IntRef()
                second.element = 60
                activity.binding.btnGetCode.isEnabled = false
                val timer = CodeCountdownTimer(activity, second).start()
                // Storing the started timer in the button's tag keeps a reference to it after this
                // method returns.
                activity.binding.btnGetCode.tag = timer
            }

            1 -> { // 注册提交
                val phone = activity.binding.etPhone.text.toString()
                val code = activity.binding.etCode.text.toString()
                val pwd = activity.binding.etPassword.text.toString()
                // The fields are read before this check, so a deferred submit from the dialog
                // callback uses the values present at click time.
                if (!activity.binding.agreementCheck.checked) {
                    AgreementDialog(activity, false) {
                        activity.submitRegister(phone, code, pwd)
                    }.show()
                } else {
                    activity.submitRegister(phone, code, pwd)
                }
            }

            else -> {
                PrefsHolder.startMain(activity)
            }
        }
    }
}
