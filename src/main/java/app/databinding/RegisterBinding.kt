/*
 * Inflates activity_register without a parent and binds the registration screen: phone, code and
 * password inputs, get-code button, agreement check, protocol and title text, confirm button, and
 * back and home icons.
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

class RegisterBinding(
    private val rootView: LinearLayout,
    val etPhone: EditText,
    val etCode: EditText,
    val etPassword: EditText,
    val btnGetCode: TextView,
    val agreementCheck: CheckableTextView,
    val tvProtocol: TextView,
    val tvTitle: TextView,
    val tvConfirm: TextView,
    val ivBack: ImageView,
    val ivHome: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): RegisterBinding {
            val view = inflater.inflate(LayoutIds.activity_register, null, false)
            // The same ids LoginBinding uses (et_psw, tv_check1, tv_get_code) are looked up here
            // inside activity_register's own tree, filling etPassword, agreementCheck and
            // btnGetCode. Positions must follow the constructor, and each id must exist with the
            // declared class.
            return RegisterBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.et_phone),
                view.findViewById(ViewIds.et_code),
                view.findViewById(ViewIds.et_psw),
                view.findViewById(ViewIds.tv_get_code),
                view.findViewById(ViewIds.tv_check1),
                view.findViewById(ViewIds.tv_protocol),
                view.findViewById(ViewIds.tv_title),
                view.findViewById(ViewIds.tv_confirm),
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.iv_home)
            )
        }
    }
}
