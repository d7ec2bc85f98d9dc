/*
 * Reacts to splash states. On success it stores the config in ViewFinder.config. If the isFirst
 * preference is true or unset, it shows the agreement dialog; otherwise it opens MainActivity.
 * Idle and other states do nothing.
 */
package app.splash

import android.content.Intent
import app.account.AgreementDialog
import app.goods.ContentWrapper
import app.common.PrefsHolder
import views.ViewFinder
import com.garvalor.www.MainActivity
import com.garvalor.www.ui.splash.SplashActivity
import kotlinx.coroutines.flow.FlowCollector

class SplashConfigCollector(private val activity: SplashActivity) : FlowCollector<SplashState> {

    override suspend fun emit(state: SplashState) {

        if (state is SplashSuccessState) {

            val cfg = state.config
            ViewFinder.config = cfg
            val isFirst = PrefsHolder.sp.getBoolean("isFirst", true)
            if (isFirst) {
                val loader = ContentWrapper(activity, 9)
                AgreementDialog(activity, true, loader).show()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // Finishing closes the splash activity, so back navigation skips it.
                activity.finish()
            }
        } else if (state == SplashIdleState) {
        }
    }
}
