/*
 * Inflates activity_change_pwd without a parent and binds its send and submit buttons, code and
 * password inputs and back icon.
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

class ChangePwdBinding(
    private val rootView: LinearLayout,
    val sendButton: TextView,
    val codeInput: EditText,
    val passwordInput: EditText,
    val submitButton: TextView,
    val ivBack: ImageView
) : ViewBinding {
    // ChangePwdCountdownTimer names the send button btnSendCode.
    val btnSendCode: TextView get() = sendButton

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ChangePwdBinding {
            val view = inflater.inflate(LayoutIds.activity_change_pwd, null, false)
            // Positional mapping: tv_get_code is sendButton, et_code codeInput, et_psw
            // passwordInput, tv_change_pwd submitButton; reordering these lines swaps which view
            // each field names. Every id must exist, as no parameter is nullable.
            return ChangePwdBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.tv_get_code),
                view.findViewById(ViewIds.et_code),
                view.findViewById(ViewIds.et_psw),
                view.findViewById(ViewIds.tv_change_pwd),
                view.findViewById(ViewIds.iv_back)
            )
        }
    }
}
