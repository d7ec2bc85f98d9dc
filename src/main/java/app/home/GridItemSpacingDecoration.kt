package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * GridItemSpacingDecoration.kt
 *
 * 给首页列表加间距 —— banner 加底间距、classify 左右底部间距、goods Grid 处理左右底部间距。
 */
internal class GridItemSpacingDecoration(
    private val fragment: HomeFragment
) : RecyclerView.ItemDecoration() {
    /**
     * Converted once when the decoration is built; later density changes do not update it.
     */
    private val spacing = fragment.dpToPx(10)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views not bound to an adapter position resolve to NO_POSITION and get no offsets.
        // So does the load-more row after the content.
        val position = parent.getChildAdapterPosition(view)
        if (position !in fragment.contentAdapter.items.indices) return

        when (fragment.contentAdapter.getItemViewType(position)) {
            1 -> outRect.set(0, 0, 0, spacing)
            2 -> outRect.set(spacing, 0, spacing, spacing)
            3 -> {
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                // With spanCount 2, column 0 gets left = spacing and right = spacing / 2, so two
                // adjacent cells share a gap of one full spacing.
                val column = position % spanCount
                outRect.left = if (column == 0) spacing else spacing / 2
                outRect.right = if (column == spanCount - 1) spacing else spacing / 2
                outRect.bottom = spacing
            }
        }
    }
}
