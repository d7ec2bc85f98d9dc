/*
 * Handles taps on the sort tabs: index 0 is all, 1 is sales, and any other index is price. It sets
 * the fragment's sortState, then calls updateSortState with the tapped tab first. Tapping the all
 * tab while it is already selected changes nothing except resetting sortState to null.
 */
package search.history

import android.view.View

class SortClickListener(
    private val fragment: SearchResultFragment,
    private val tabIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val b = fragment.binding
        when (tabIndex) {
            0 -> {
                fragment.sortState = null
                if (!b.tvAll.isSelected) {
                    fragment.updateSortState(b.tvAll, b.tvSales, b.tvPrice)
                }
            }
            1 -> {
                fragment.sortState = 1
                fragment.updateSortState(b.tvSales, b.tvAll, b.tvPrice)
            }
            else -> {
                fragment.sortState = 2
                fragment.updateSortState(b.tvPrice, b.tvAll, b.tvSales)
            }
        }
    }
}
