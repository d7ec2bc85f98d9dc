/*
 * Handles confirm clicks in an AddToCartDialog. Every action first checks that a price is selected
 * and the quantity is positive. If the check passes, it passes the price id, the current picker
 * count and a mode to onConfirm, then dismisses the dialog. Otherwise it shows a short toast and
 * leaves the dialog open.
 */
package app.goods

import android.view.View
import android.widget.Toast

class SpecDialogClickListener(private val dialog: AddToCartDialog, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 forwards the dialog's own mode, action 1 forwards 3, and any other action
        // forwards 1.
        when (action) {
            0 -> {
                if (dialog.selectedPriceId != 0 && dialog.quantity > 0) {
                    // The check uses dialog.quantity, but the count sent to onConfirm is read from
                    // carNumberView.currentValue.
                    dialog.onConfirm(dialog.selectedPriceId, dialog.binding.carNumberView.currentValue, dialog.mode)
                    dialog.dismiss()
                } else {
                    Toast.makeText(dialog.context, "请选择规格和数量", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                if (dialog.selectedPriceId != 0 && dialog.quantity > 0) {
                    dialog.onConfirm(dialog.selectedPriceId, dialog.binding.carNumberView.currentValue, 3)
                    dialog.dismiss()
                } else {
                    Toast.makeText(dialog.context, "请选择规格和数量", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (dialog.selectedPriceId != 0 && dialog.quantity > 0) {
                    dialog.onConfirm(dialog.selectedPriceId, dialog.binding.carNumberView.currentValue, 1)
                    dialog.dismiss()
                } else {
                    Toast.makeText(dialog.context, "请选择规格和数量", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
