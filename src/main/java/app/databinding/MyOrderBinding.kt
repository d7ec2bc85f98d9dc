/*
 * Inflates activity_my_order with no parent and binds its back icon and the tab_recycler
 * RecyclerView.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.main.LayoutIds
import app.main.ViewIds

// activity_my_order; the pager is looked up by the activity itself.
class MyOrderBinding(
    private val rootView: LinearLayout,
    val ivBack: ImageView,
    val tabRecycler: RecyclerView
) : ViewBinding {
    // The name PageChangeDispatcher reads.
    val tabList: RecyclerView get() = tabRecycler

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): MyOrderBinding {
            val view = inflater.inflate(LayoutIds.activity_my_order, null, false)
            // tab_recycler fills tabRecycler, which tabList also returns; the root must be a
            // LinearLayout or the cast fails.
            return MyOrderBinding(
                view as LinearLayout,
                view.findViewById(ViewIds.iv_back),
                view.findViewById(ViewIds.tab_recycler)
            )
        }
    }
}
