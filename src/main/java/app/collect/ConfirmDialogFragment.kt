/*
 * Inflates the shared confirm dialog layout and gives each of its two buttons a
 * DialogButtonListener bound to this fragment, kind 0 for cancel and 1 for confirm. onConfirm
 * holds an optional CancelOrderAction and is null until set.
 */
package app.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.main.LayoutIds
import app.main.ViewIds

class ConfirmDialogFragment() : DialogFragment() {

    var onConfirm: CancelOrderAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            LayoutIds.layout_common_dialog,
            container,
            false
        )
        with(view) {
            findViewById<TextView>(ViewIds.tv_cancel).setOnClickListener(
                DialogButtonListener(this@ConfirmDialogFragment, 0)
            )

            findViewById<TextView>(ViewIds.tv_confirm).setOnClickListener(
                DialogButtonListener(this@ConfirmDialogFragment, 1)
            )
        }
        return view
    }
}
