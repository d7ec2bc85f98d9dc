/*
 * Makes each agreement title in the dialog text clickable: mode 0 calls PrefsHolder.openAgreement
 * with 2, and any other mode calls it with 1.
 */
package app.account

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.common.PrefsHolder

class AgreementDialogSpan(
    private val dialog: AgreementDialog,
    private val mode: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (mode) {
            0 -> PrefsHolder.openAgreement(dialog.context, 2)
            else -> PrefsHolder.openAgreement(dialog.context, 1)
        }
    }

    /**
     * Both modes paint the link in the same fixed colour and drop the default underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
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
