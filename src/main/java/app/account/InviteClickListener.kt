/*
 * Handles three actions on the invite screen, chosen by kind. Kind 0 leaves the screen: it
 * finishes the activity, except when the activity's mode is exactly 0, where it opens the main
 * screen instead. Kind 1 checks the entered inviter phone, then builds and shows a confirmation
 * dialog whose confirm button sends the invite through DialogClickListener. Any other kind starts
 * a ZXing QR scan in a portrait capture activity.
 */
package app.account

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.TextView
import app.databinding.DialogInvite2Binding
import app.databinding.InviteBinding
import app.goods.ClickListener
import app.goods.DispatchClickListener
import app.main.LayoutIds
import app.main.StyleIds
import app.main.ViewIds
import app.common.PrefsHolder
import views.ViewFinder as Views
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.PortraitCaptureActivity
import com.google.zxing.integration.android.IntentIntegrator

internal class InviteClickListener(
    private val activity: InviteActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A null mode, like a non-zero one, just finishes the activity. Only mode 0 calls
                // PrefsHolder.startMain, and that branch does not finish the activity itself.
                if (activity.modeLazy.value != null) {
                    if (activity.modeLazy.value != 0) {
                        activity.finish()
                    } else {
                        PrefsHolder.startMain(activity)
                    }
                    return
                }
                activity.finish()
                return
            }

            1 -> {
                val inputValue = (activity.binding as InviteBinding).etPhone.text.toString()
                // A blank or whitespace-only phone shows a toast and returns before any dialog is
                // built.
                if (inputValue.isBlank()) {
                    activity.showToast("请扫码识别邀请人")
                    return
                }

                // The dialog is cancelable and its window background is transparent, so only the
                // inflated layout's own background shows.
                val dialog = Dialog(activity, StyleIds.Theme_AppCompat_Dialog)
                dialog.setCancelable(true)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The view is inflated without a parent and becomes the dialog's content only
                // after every required child has been found.
                val dialogView = activity.layoutInflater.inflate(LayoutIds.dialog_invite2, null, false)

                // Binds the dialog's views by hand; the first one the layout lacks is reported below
                var missingId = ViewIds.cl_bg
                // Each lookup sets missingId before it checks, so the throw below names the first
                // absent view. For example, if tv_reset is missing, the message names tv_reset and
                // no later ids are tried. cl_bg, tv_hint and tv_title are only checked for
                // presence and are not kept in the binding.
                if (Views.findChild(missingId, dialogView) as ConstraintLayout? != null) {
                    missingId = ViewIds.iv_close
                    val ivClose = Views.findChild(missingId, dialogView) as ImageView?
                    if (ivClose != null) {
                        missingId = ViewIds.tv_hint
                        if (Views.findChild(missingId, dialogView) as TextView? != null) {
                            missingId = ViewIds.tv_invite
                            val tvInvite = Views.findChild(missingId, dialogView) as TextView?
                            if (tvInvite != null) {
                                missingId = ViewIds.tv_reset
                                val tvReset = Views.findChild(missingId, dialogView) as TextView?
                                if (tvReset != null) {
                                    missingId = ViewIds.tv_sure
                                    val tvSure = Views.findChild(missingId, dialogView) as TextView?
                                    if (tvSure != null) {
                                        missingId = ViewIds.tv_title
                                        if (Views.findChild(missingId, dialogView) as TextView? != null) {
                                            val dialogBinding = DialogInvite2Binding(
                                                dialogView as ConstraintLayout,
                                                ivClose,
                                                tvInvite,
                                                tvReset,
                                                tvSure
                                            )

                                            // Shows the phone being confirmed; the same string is
                                            // what DialogClickListener sends.
                                            dialogBinding.tvInvite.text = inputValue
                                            dialogBinding.tvReset.setOnClickListener(
                                                ClickListener(2, dialog, activity)
                                            )
                                            // Confirm uses DialogClickListener kind 0, which
                                            // starts the invite request and then dismisses this
                                            // dialog.
                                            dialogBinding.tvSure.setOnClickListener(
                                                DialogClickListener(activity, inputValue, dialog, 0)
                                            )
                                            dialogBinding.ivClose.setOnClickListener(
                                                DispatchClickListener(dialog, 1)
                                            )

                                            dialog.setContentView(dialogBinding.root)
                                            dialog.show()
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required view is absent; getResourceName turns missingId
                // into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + dialogView.resources.getResourceName(missingId)
                )
            }

            else -> {
                // IntentIntegrator launches PortraitCaptureActivity for a result, so the scanned
                // content comes back through InviteActivity's activity-result handling.
                IntentIntegrator(activity)
                    .setPrompt("")
                    .setCaptureActivity(PortraitCaptureActivity::class.java)
                    .initiateScan()
            }
        }
    }
}

// The dialog binding looks its views up by id, as ViewFinder.findChildViewById does.
private fun Views.findChild(id: Int, view: View): View? = findChildViewById(id, view)
