/*
 * Holds fragment_order_list's SwipeRefreshLayout root, the list inside it and a swipeRefresh
 * field; getRoot returns the private root.
 */
package app.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

// fragment_order_list; the root is also the refresh layout.
class OrderListBinding(
    private val rootView: SwipeRefreshLayout,
    val rvList: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
