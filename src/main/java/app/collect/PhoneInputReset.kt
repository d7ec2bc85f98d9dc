/*
 * On success, moves the activity to its new-number step. It keeps the entered text as phone,
 * relabels and clears both inputs, and re-enables them. It then cancels any countdown kept in the
 * button's tag and refreshes the submit state.
 */
package app.collect

import android.os.CountDownTimer
import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class PhoneInputReset(private val activity: ChangePhoneActivity) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(success: Boolean) {
        if (success) {
            // This must run before codeInput is cleared below, or phone would be empty.
            activity.phone = activity.binding.codeInput.text.toString()

            // 切换到输入新号码界面
            activity.binding.phoneInput.hint = "请输入新手机号"
            activity.binding.phoneLabel.text = "新手机号"

            // 清空各项数据
            activity.binding.codeInput.setText("")
            activity.binding.phoneInput.setText("")
            activity.binding.phoneInput.isEnabled = true
            activity.binding.getCodeButton.isEnabled = true
            activity.step = 2
            activity.binding.getCodeButton.text = "获取验证码"
            activity.binding.phoneInput.requestFocus()

            // 取消倒计时
            (activity.binding.getCodeButton.tag as? CountDownTimer)?.cancel()

            // Runs last so the submit state sees step 2 and the emptied fields.
            with(ChangePhoneActivity) { activity.updateSubmitState() }
        }
    }
}
