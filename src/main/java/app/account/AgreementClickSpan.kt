/*
 * Makes a span of text clickable: a tap asks PrefsHolder to open an agreement page, and drawing
 * paints the span one fixed color with no underline.
 */
package app.account

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.PrefsHolder
import com.garvalor.www.ui.login.LoginActivity

// Clickable agreement link; opens the agreement page for the given type.
class AgreementClickSpan(
    private val activity: LoginActivity,
    private val type: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Type 0 opens agreement 2, and any other type opens agreement 1.
        if (type == 0) {
            PrefsHolder.openAgreement(activity, 2)
        } else {
            PrefsHolder.openAgreement(activity, 1)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (type == 0) {
            ds.color = Color.parseColor("#1E7D66")
        } else {
            ds.color = Color.parseColor("#1E7D66")
        }
        ds.isUnderlineText = false
    }
}
