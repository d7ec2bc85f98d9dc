/*
 * On a true password-change result, shows a success toast and finishes ChangePwdActivity; a false
 * result changes nothing.
 */
package app.account

import com.garvalor.www.ui.login.ChangePwdActivity
import kotlinx.coroutines.flow.FlowCollector

internal class PwdChangeResultCollector(private val activity: ChangePwdActivity) : FlowCollector<Boolean> {
    override suspend fun emit(success: Boolean) {
        if (success) {
            activity.showToast("密码修改成功")
            activity.finish()
        }
    }
}
