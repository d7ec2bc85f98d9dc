/*
 * Holds the search result page's ConstraintLayout root, result list and swipe-refresh layout, plus
 * the tvAll, tvPrice and tvSales text views.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

class SearchResultBinding(
    private val rootView: ConstraintLayout,
    val rvSearch: RecyclerView,
    val swipeLayout: SwipeRefreshLayout,
    val tvAll: AppCompatTextView,
    val tvPrice: AppCompatTextView,
    val tvSales: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
