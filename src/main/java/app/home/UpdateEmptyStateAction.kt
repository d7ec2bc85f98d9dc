package app.home

import android.view.View

/**
 * Shows the empty placeholder or hides it; when items are present,
 * submits them to the adapter and updates the select-all state.
 */
internal class UpdateEmptyStateAction(private val owner: ShoppingCartFragment) {
    /**
     * Set before run(); left at the empty default, run() shows the placeholder.
     */
    var items: List<ShoppingCartItem> = emptyList()

    fun run() {
        val empty = items.isEmpty()
        val b = owner.binding
        // j may be absent from the binding, hence the safe call; every other view takes the
        // opposite visibility.
        b.j?.setVisibility(if (empty) View.VISIBLE else View.GONE)
        b.d.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.b.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.e.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.e.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.c.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.i.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.h.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.g.setVisibility(if (empty) View.GONE else View.VISIBLE)
        b.f.setVisibility(if (empty) View.GONE else View.VISIBLE)
        // An empty list is never submitted, so the adapter keeps its previous rows behind the
        // placeholder.
        if (!empty) {
            owner.adapter.submitList(items)
            // The select-all control is checked only when every item is selected.
            b.h.isSelected = items.all { it.isSelected }
        }
    }
}
