/*
 * Suspend function object that gets the fetched user info after login and picks the next screen.
 * It does nothing when the info is null. When inviteUid is 0 and appAuditMode is 0, it opens
 * InviteActivity. In every other case it goes to the main screen.
 */
package app.account

import android.content.Intent
import app.common.PrefsHolder
import views.ViewFinder
import com.garvalor.www.models.data.UserInfoData
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.LoginActivity

class LoginUserCheck(val activity: LoginActivity) : suspend (UserInfoData?) -> Unit {

    override suspend fun invoke(userInfo: UserInfoData?) {
        userInfo?.let {
            if (it.inviteUid == 0) {
                if (ViewFinder.config.appAuditMode == 0) {
                    // 有邀请入口
                    val intent = Intent(activity, InviteActivity::class.java)
                    activity.startActivity(intent)
                    // The login screen is finished so that going back from the invite screen does
                    // not return to it.
                    activity.finish()
                } else {
                    PrefsHolder.startMain(activity)
                }

            } else {
                PrefsHolder.startMain(activity)
            }
        }
    }
}
