/*
 * Holds the home screen's SwipeRefreshLayout root, the home list, a separate refreshLayout field
 * and the search text view.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

class HomeBinding(
    private val rootView: SwipeRefreshLayout,
    val rvHome: RecyclerView,
    val refreshLayout: SwipeRefreshLayout,
    val tvSearch: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
