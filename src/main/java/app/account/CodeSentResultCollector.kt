/*
 * Reacts to the send-code result on the change-password screen: true shows a success toast, and
 * false does nothing.
 */
package app.account

import com.garvalor.www.ui.login.ChangePwdActivity
import kotlinx.coroutines.flow.FlowCollector

internal class CodeSentResultCollector(private val activity: ChangePwdActivity) : FlowCollector<Boolean> {
    override suspend fun emit(success: Boolean) {
        if (success) {
            activity.showToast("验证码发送成功")
        }
    }
}
