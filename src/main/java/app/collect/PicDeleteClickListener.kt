/*
 * Passes the bound position to the adapter's onDeleteClick and does nothing when no callback is
 * set.
 */
package app.collect

import android.view.View

class PicDeleteClickListener(
    private val adapter: PicAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onDeleteClick?.invoke(position)
    }
}
