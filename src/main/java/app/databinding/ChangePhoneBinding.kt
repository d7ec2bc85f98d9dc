/*
 * Wraps activity_change_phone's LinearLayout root with its two inputs, back icon and text views.
 */
package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// activity_change_phone; the helpers in app.collect read the same views under other names.
class ChangePhoneBinding(
    private val rootView: LinearLayout,
    val et: EditText,
    val etPhone: EditText,
    val ivBack: ImageView,
    val tvChange: TextView,
    val tvGetCode: TextView,
    val tvTitle1: TextView
) : ViewBinding {
    /**
     * Each alias is a getter over a stored view: codeInput is et, phoneInput etPhone,
     * getCodeButton tvGetCode, phoneLabel tvTitle1.
     */
    val codeInput: EditText get() = et
    val phoneInput: EditText get() = etPhone
    val getCodeButton: TextView get() = tvGetCode
    val phoneLabel: TextView get() = tvTitle1

    override fun getRoot(): View = rootView
}
