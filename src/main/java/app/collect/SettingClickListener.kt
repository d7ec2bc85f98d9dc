/*
 * Routes the settings screen's clicks by the action number. 0 closes the screen and 1 logs out. 2,
 * 3 and 4 open About, Feedback and password change, and any other number opens the change-phone
 * screen.
 */
package app.collect

import android.content.Intent
import android.view.View
import app.config.AppContextHolder
import app.common.PrefsHolder as SpUtils
import app.util.LiveEventBus
import app.util.EventMessage
import com.garvalor.www.models.UserInfoManager
import com.garvalor.www.ui.login.ChangePwdActivity
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.mine.AboutActivity
import com.garvalor.www.ui.mine.ChangePhoneActivity
import com.garvalor.www.ui.mine.FeedbackActivity
import com.garvalor.www.ui.mine.SettingActivity

class SettingClickListener(
    private val activity: SettingActivity,
    private val action: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                //发送登录事件
                val event = EventMessage(false)
                // The logout event is posted on the "login_success" channel.
                LiveEventBus.getChannel<EventMessage>("login_success").postValue(event)
                // The login screen is started from the application context, which is not an
                // activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity.
                val context = AppContextHolder.context
                val intent = Intent(context, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                // Local session data is cleared after the login screen is launched: user info
                // first, then the stored token, which apply removes in the background.
                UserInfoManager.clearUserInfo()
                SpUtils.sp.edit().remove("token").apply()
                activity.finish()
            }
            2 -> {
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }
            3 -> {
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            }
            4 -> {
                activity.startActivity(Intent(activity, ChangePwdActivity::class.java))
            }
            else -> {
                val intent = Intent(activity, ChangePhoneActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
