/*
 * Decides where the register screen goes once user info arrives, and does nothing for a null user.
 * A non-zero inviteUid goes straight to the main screen. Otherwise the audit mode setting picks
 * between the invite screen and the main screen.
 */
package app.account

import android.content.Intent
import app.common.PrefsHolder
import views.ViewFinder
import app.util.ActivityStack
import com.garvalor.www.models.data.UserInfoData
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.login.RegisterActivity

class UserInfoHandler(private val activity: RegisterActivity) {

    suspend fun handle(user: UserInfoData?) {
        user?.apply {
            if (inviteUid != 0) {
                PrefsHolder.startMain(activity)
            } else {
                // Audit mode 0 opens the invite screen and finishes this activity; any other value
                // goes to the main screen and leaves finishing to PrefsHolder.
                if (ViewFinder.config.appAuditMode == 0) {
                    activity.startActivity(Intent(activity, InviteActivity::class.java))
                    // 查找栈中的 LoginActivity（结果未使用）
                    ActivityStack.activities.any { it.javaClass == LoginActivity::class.java }
                    activity.finish()
                } else {
                    PrefsHolder.startMain(activity)
                }
            }
        }
    }
}
