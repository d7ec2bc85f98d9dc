/*
 * Inflates one item_classify cell and binds its icon and title.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

/**
 * A category cell of the home category row (item_classify).
 */
class ItemClassifyBinding(
    private val rootView: LinearLayout,
    val ivIcon: ImageView,
    val tvTitle: TextView
) : ViewBinding {
    /**
     * The return type is narrowed to LinearLayout, so callers get the cell without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemClassifyBinding {
            // Unlike the cart and cart-item bindings, attachToParent goes straight to the inflater
            // rather than being applied by a later addView.
            val view = inflater.inflate(LayoutIds.item_classify, parent, attachToParent)
            return ItemClassifyBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.iv_icon),
                view.findViewById(ViewIds.tv_title)
            )
        }
    }
}
