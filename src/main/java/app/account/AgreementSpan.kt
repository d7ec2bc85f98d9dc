/*
 * Clickable span for the register screen's agreement text: a click opens an agreement through
 * PrefsHolder, and drawing gives the link a fixed colour with no underline.
 */
package app.account

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.PrefsHolder
import com.garvalor.www.ui.login.RegisterActivity

class AgreementSpan(private val activity: RegisterActivity, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (type) {
            // Type 0 opens agreement 2, and every other type opens agreement 1.
            0 -> PrefsHolder.openAgreement(activity, 2)
            else -> PrefsHolder.openAgreement(activity, 1)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Both branches set the same colour and turn off underline, so type only changes the click
        // target, not the look.
        when (type) {
            0 -> {
                ds.color = Color.parseColor("#1E7D66")
                ds.isUnderlineText = false
            }
            else -> {
                ds.color = Color.parseColor("#1E7D66")
                ds.isUnderlineText = false
            }
        }
    }
}
