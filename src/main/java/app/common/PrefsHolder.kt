package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.garvalor.www.MainActivity
import com.garvalor.www.ui.setting.AgreementActivity

// The app's one preferences file ("default_sp"), opened by MyApp, and the screens that follow it.
object PrefsHolder {
    lateinit var sp: SharedPreferences

    // Opens the main screen and closes the calling one.
    fun startMain(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    // 1 is the privacy agreement, 2 the user agreement.
    fun openAgreement(context: Context, type: Int) {
        context.startActivity(Intent(context, AgreementActivity::class.java).putExtra("agreement_type", type))
    }
}
