/*
 * Keeps a LinearLayout root with a back ImageView and title and content TextViews; getRoot exposes
 * only the root.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ActivityTextBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val tvContent: TextView,
    val tvTitle: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
