package app.home

import android.view.View

/**
 * Shows the empty placeholder or hides it; when items are present,
 * submits them to the adapter and updates the select-all state.
 */
internal class UpdateEmptyStateAction(private val owner: CartFragment) {
    /**
     * Set before run(); left at the empty default, run() shows the placeholder.
     */
    var items: List<ShoppingCartItem> = emptyList()

    fun run() {
        val empty = items.isEmpty()
        val b = owner.binding
        // The empty placeholder shows exactly when every other view is hidden.
        b.vbEmpty?.setVisibility(if (empty) View.VISIBLE else View.GONE)
        b.rvGoods.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.bgBottomInfo.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvManage.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvManage.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.lineBottomTop.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvHint.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvSelectedAll.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvPriceInfo.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.tvPay.setVisibility(if (empty) View.GONE else View.VISIBLE)
        // An empty list is never submitted, so the adapter keeps its previous rows behind the
        // placeholder.
        if (!empty) {
            owner.adapter.submitList(items)
            // The select-all control is checked only when every item is selected.
            b.tvSelectedAll.isSelected = items.all { it.isSelected }
        }
    }
}
