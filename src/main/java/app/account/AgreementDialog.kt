/*
 * Builds a title-less, transparent, non-cancelable dialog whose text carries two tappable spans
 * and whose two buttons are wired to AgreementClickListener. isForced and listener are public so
 * that listener can read them, and the shown code closes the dialog only through those two
 * buttons.
 */
package app.account

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.garvalor.www.R

class AgreementDialog(
    context: Context,
    val isForced: Boolean,
    val listener: AgreementListener
) : Dialog(context) {

    // A mandatory agreement can't be dismissed with the back button
    override fun onBackPressed() {
        if (!isForced) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agreement)
        val tvSure: TextView = findViewById(R.id.tv_sure)
        val tvReset: TextView = findViewById(R.id.tv_reset)
        val ivClose: ImageView = findViewById(R.id.iv_close)
        val tvInvite: TextView = findViewById(R.id.tv_invite)
        // Mode 0 is the accept path and mode 1 is the decline path.
        tvSure.setOnClickListener(AgreementClickListener(this, 0))
        tvReset.setOnClickListener(AgreementClickListener(this, 1))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The span ranges below come from searching this text for its opening and closing bracket
        // characters, so it must contain both: indexOf returns -1 otherwise, and setSpan rejects a
        // negative start.
        val text = "\u4e3a\u4e86\u66f4\u597d\u7684\u4fdd\u62a4\u60a8\u7684\u5408\u6cd5\u6743\u76ca\uff0c\u8bf7\u60a8\u9605\u8bfb\u5e76\u540c\u610f\u4ee5\u4e0b\u534f\u8bae\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b\u4e0e\u300a\u9690\u79c1\u653f\u7b56\u300b\u3002"
        val string = SpannableString(text)
        // First bracketed title: user service agreement
        string.setSpan(
            AgreementDialogSpan(this, 0),
            text.indexOf("\u300a"),
            text.indexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Last bracketed title: privacy policy
        string.setSpan(
            AgreementDialogSpan(this, 1),
            text.lastIndexOf("\u300a"),
            text.lastIndexOf("\u300b") + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvInvite.text = string
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvInvite.movementMethod = LinkMovementMethod.getInstance()
        // A zero colour is fully transparent, so tapping a link leaves no highlight behind.
        tvInvite.highlightColor = 0
    }
}
