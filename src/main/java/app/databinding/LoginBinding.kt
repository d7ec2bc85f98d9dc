/*
 * Inflates activity_login without a parent and gathers the login screen into one binding: phone,
 * code and password inputs, send-code button, agreement check, several text views, two container
 * views, the login button and the home icon.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds
import com.garvalor.www.wight.CheckableTextView

class LoginBinding(
    private val rootView: LinearLayout,
    val phoneInput: EditText,
    val codeInput: EditText,
    val passwordInput: EditText,
    val sendCodeButton: TextView,
    val agreementCheck: CheckableTextView,
    val protocolText: TextView,
    val titleText: TextView,
    val switchModeText: TextView,
    val helpText: TextView,
    val actionText: TextView,
    val codeViews: View,
    val passwordViews: View,
    val loginButton: TextView,
    val homeButton: ImageView
) : ViewBinding {
    // The countdown timer names the send button getCodeButton.
    val getCodeButton: TextView get() = sendCodeButton

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): LoginBinding {
            val view = inflater.inflate(LayoutIds.activity_login, null, false)
            // Order alone maps ids to fields: tv_check1 is agreementCheck, tv_change
            // switchModeText, tv_hint2 helpText, tv_hint3 actionText, line_content codeViews,
            // fl_content passwordViews, iv_home homeButton. getCodeButton returns the same view as
            // sendCodeButton, which is tv_get_code. Each id must exist with the parameter's class,
            // since none are nullable.
            return LoginBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.et_phone),
                view.findViewById(ViewIds.et_code),
                view.findViewById(ViewIds.et_psw),
                view.findViewById(ViewIds.tv_get_code),
                view.findViewById(ViewIds.tv_check1),
                view.findViewById(ViewIds.tv_protocol),
                view.findViewById(ViewIds.tv_title),
                view.findViewById(ViewIds.tv_change),
                view.findViewById(ViewIds.tv_hint2),
                view.findViewById(ViewIds.tv_hint3),
                view.findViewById(ViewIds.line_content),
                view.findViewById(ViewIds.fl_content),
                view.findViewById(ViewIds.tv_login),
                view.findViewById(ViewIds.iv_home)
            )
        }
    }
}
