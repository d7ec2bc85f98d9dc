/*
 * Inflates activity_invite with no parent and binds its input, back and scan icons and next
 * button.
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

class InviteBinding(
    private val rootView: LinearLayout,
    val etPhone: EditText,
    val ivBack: ImageView,
    val ivScan: ImageView,
    val tvNextBtn: TextView
) : ViewBinding {
    // The rescan action names the input codeInput.
    val codeInput: EditText get() = etPhone

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): InviteBinding {
            val view = inflater.inflate(LayoutIds.activity_invite, null, false)
            // The et_phone view fills etPhone, which codeInput also returns, so both names reach
            // one EditText. Views are passed in constructor order, and each id must exist with the
            // declared class.
            return InviteBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.et_phone),
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.iv_scan),
                view.findViewById(ViewIds.tv_next_btn)
            )
        }
    }
}
