/*
 * Inflates the activity_set layout with no parent and wraps its LinearLayout root and the back,
 * about, phone, password, feedback and login views in one binding, so a screen reads them as
 * fields.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

// activity_set
class ActivitySetBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val rlAbout: RelativeLayout,
    val rlChangePhone: RelativeLayout,
    val rlChangePwd: RelativeLayout,
    val rlFeedback: RelativeLayout,
    val tvLogin: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySetBinding {
            val view = inflater.inflate(LayoutIds.activity_set, null, false)
            // Arguments are positional, so each findViewById must stay in the constructor's order,
            // and every id must exist with the parameter's class, since no parameter accepts null.
            return ActivitySetBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.rl_about),
                view.findViewById(ViewIds.rl_change_phone),
                view.findViewById(ViewIds.rl_change_pwd),
                view.findViewById(ViewIds.rl_feedback),
                view.findViewById(ViewIds.tv_login)
            )
        }
    }
}
