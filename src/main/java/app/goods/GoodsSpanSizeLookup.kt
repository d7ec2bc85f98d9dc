package app.goods

import androidx.recyclerview.widget.GridLayoutManager
import app.home.HomeFragment
import search.history.SearchResultFragment
import search.history.GoodsGridAdapter
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.FootprintActivity

/**
 * Gives each grid position a span width chosen by kind and host screen. Classify and search result
 * lists make the full-span type 2 wide. The home list makes types 1 and 2 two wide and returns 1
 * for out-of-range positions. The footprint list widens only the position equal to the item count.
 */
class GoodsSpanSizeLookup(
    val host: Any,
    val kind: Int,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (kind) {
            0 -> {
                val activity = host as ClassifyActivity
                val itemType = activity.contentAdapter.getItemType(position)
                if (itemType != GoodsGridAdapter.FULL_SPAN_TYPE) 1 else 2
            }

            1 -> {
                val fragment = host as HomeFragment
                if (position < 0 || position >= fragment.contentAdapter.items.size) return 1
                val itemType = fragment.contentAdapter.getItemType(position)
                if (itemType == 1 || itemType == 2) 2 else 1
            }

            2 -> {
                val activity = host as FootprintActivity
                val adapter = activity.mAdapter
                // Example: with 5 items, positions 0 to 4 get 1 and position 5, just past the last
                // item, gets 3.
                if (adapter.items.size != position) 1 else 3
            }

            else -> {
                val fragment = host as SearchResultFragment
                val itemType = fragment.contentAdapter.getItemType(position)
                if (itemType != GoodsGridAdapter.FULL_SPAN_TYPE) 1 else 2
            }
        }
    }
}
