/*
 * Holds one goods-list row and looks up its title, image, subtitle and price views lazily, so each
 * lookup runs once, on first access, and a missing id fails only at that moment.
 */
package search.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds

/**
 * View holder for a goods item; each child view is looked up on first use.
 */
class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView by lazy {
        itemView.requireViewById(ViewIds.tv_title)
    }

    private val imageView: ImageView by lazy {
        itemView.requireViewById(ViewIds.img_product_image)
    }

    private val subtitleView: TextView by lazy {
        itemView.requireViewById(ViewIds.tv_subtitle)
    }

    private val priceView: TextView by lazy {
        itemView.requireViewById(ViewIds.tv_price)
    }

    /**
     * Only the price view is exposed outside the holder.
     */
    val priceValue: TextView
        get() = priceView
}
