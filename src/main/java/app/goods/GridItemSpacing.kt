/*
 * Adds gaps around grid cells: full spacing at the outer edges, half spacing on each inner side
 * and full spacing below every cell. The column comes from position modulo spanCount, which
 * matches the layout only when each item takes one span.
 */
package app.goods

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppContextHolder
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class GridItemSpacing(
    val kind: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * Density is read once, at construction, from the app context. At density 3 this is 30px, so
     * neighbours sit 15 + 15 = 30px apart, matching the outer edges.
     */
    val spacing: Int = (10 * AppContextHolder.context.getResources().getDisplayMetrics().density).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        when (kind) {
            0 -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                // A position of -1 means the view has no adapter position, for example while it is
                // being removed, so it gets no offset.
                if (adapterPosition != -1) {
                    // kind 0 用 QuickGridLayoutManager,其余用 GridLayoutManager
                    val layoutManager =
                        parent.layoutManager as QuickGridLayoutManager
                    val spanCount = layoutManager.spanCount
                    // Example with spanCount 2 at density 3: position 5 is column 1, the last
                    // column, so left is 15px and right is 30px. With spanCount 1 both sides get
                    // the full 30px.
                    val column = adapterPosition % spanCount
                    outRect.left = if (column == 0) spacing else spacing / 2
                    outRect.right = if (column == spanCount - 1) spacing else spacing / 2
                    outRect.bottom = spacing
                }
            }

            else -> {
                val adapterPosition = parent.getChildAdapterPosition(view)
                if (adapterPosition != -1) {
                    // Same math as kind 0, but the layout manager is cast to the plain
                    // GridLayoutManager.
                    val layoutManager =
                        parent.layoutManager as GridLayoutManager
                    val spanCount = layoutManager.spanCount
                    val column = adapterPosition % spanCount
                    outRect.left = if (column == 0) spacing else spacing / 2
                    outRect.right = if (column == spanCount - 1) spacing else spacing / 2
                    outRect.bottom = spacing
                }
            }
        }
    }
}
