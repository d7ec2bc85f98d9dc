/*
 * Handles the two buttons of AgreementDialog: mode 0 accepts, notifies the listener and closes;
 * any other mode declines, and when the agreement is forced it closes the whole app first.
 */
package app.account

import android.view.View

class AgreementClickListener(
    private val dialog: AgreementDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                dialog.listener.onAgree()
                dialog.dismiss()
            }
            else -> {
                if (dialog.isForced) {
                    // Disagreeing with a mandatory agreement closes the app
                    dialog.ownerActivity?.finishAffinity()
                    System.exit(0)
                }
                dialog.dismiss()
            }
        }
    }
}
