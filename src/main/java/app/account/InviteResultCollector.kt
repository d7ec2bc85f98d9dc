/*
 * Reacts to a Boolean invite result. On true it leaves the invite screen just as
 * InviteClickListener kind 0 does: it finishes unless the mode is exactly 0, where it calls
 * PrefsHolder.startMain instead. False is ignored.
 */
package app.account

import app.common.PrefsHolder
import com.garvalor.www.ui.login.InviteActivity
import kotlinx.coroutines.flow.FlowCollector

internal class InviteResultCollector(private val activity: InviteActivity) : FlowCollector<Boolean> {
    override suspend fun emit(success: Boolean) {
        if (success) {
            if (activity.modeLazy.value != null) {
                if (activity.modeLazy.value != 0) {
                    activity.finish()
                } else {
                    PrefsHolder.startMain(activity)
                }
                return
            }
            activity.finish()
        }
    }
}
