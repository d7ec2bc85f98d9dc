/*
 * Handles the About screen's clicks, choosing the response by the action number fixed at
 * construction. Action 0 opens AgreementActivity with agreement_type 1, action 1 opens it with
 * agreement_type 2, and any other number closes the About screen.
 */
package app.collect

import android.content.Intent
import android.view.View
import com.garvalor.www.ui.mine.AboutActivity
import com.garvalor.www.ui.setting.AgreementActivity

class AboutClickListener(
    private val activity: AboutActivity,
    private val action: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val intent = Intent(activity, AgreementActivity::class.java)
                intent.putExtra("agreement_type", 1)
                activity.startActivity(intent)
            }
            1 -> {
                val intent = Intent(activity, AgreementActivity::class.java)
                intent.putExtra("agreement_type", 2)
                activity.startActivity(intent)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
