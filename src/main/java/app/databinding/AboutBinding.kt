/*
 * Holds the about screen's root with its back button and two rows, and getRoot returns that root.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

// activity_about
class AboutBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val rlAbout: RelativeLayout,
    val rlProtocol: RelativeLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
