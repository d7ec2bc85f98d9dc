/*
 * Holds an invite dialog's ConstraintLayout root with a close icon and invite, reset and sure text
 * views; getRoot returns the root.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class DialogInvite2Binding(
    private val rootView: ConstraintLayout,
    val ivClose: ImageView,
    val tvInvite: TextView,
    val tvReset: TextView,
    val tvSure: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
