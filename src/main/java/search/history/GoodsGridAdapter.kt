/*
 * Shows goods in a grid. onCreateViewHolder inflates item_goods_grid, builds a GoodsGridBinding by
 * hand from the found views and wraps it in a GoodsViewHolder. onBindViewHolder fills the title,
 * both prices and a rounded cover. The init block registers one base-adapter click listener, which
 * forwards each tap to onItemClickListener as it stands at that moment, so the listener can be set
 * or swapped after construction.
 */
package search.history

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.databinding.GoodsGridBinding
import app.home.GoodsViewHolder
import app.main.LayoutIds
import app.main.ViewIds
import app.util.MessageUtil
import app.util.ImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.garvalor.www.models.data.GoodsListItemData

/**
 * Goods two to a row (item_goods_grid), for the search results and the category list.
 */
class GoodsGridAdapter(context: Context) : BaseQuickAdapter<GoodsListItemData, GoodsViewHolder>() {

    /**
     * While this is null, taps on items do nothing.
     */
    var onItemClickListener: app.ui.adapter.OnItemClickListener? = null
        /**
         * Java sees this getter as getItemClickListener.
         */
        @JvmName("getItemClickListener") get

    init {
        setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<GoodsListItemData> {
            override fun onClick(adapter: BaseQuickAdapter<GoodsListItemData, *>, view: View, position: Int) {
                onItemClickListener?.onItemClick(adapter, view, position)
            }
        })
    }

    /**
     * Makes the base adapter's getItemViewType reachable under this name.
     */
    fun getItemType(position: Int): Int = getItemViewType(position)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): GoodsViewHolder {
        // Passing the parent with attachToRoot false gives the view its layout params without
        // adding it to the parent.
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_goods_grid, parent, false)
        // The root must be a CardView or the cast throws. The four views go into GoodsGridBinding
        // in constructor order.
        return GoodsViewHolder(
            GoodsGridBinding(
                view as CardView,
                view.findViewById(ViewIds.iv_cover),
                view.findViewById(ViewIds.tv_original_price),
                view.findViewById(ViewIds.tv_price),
                view.findViewById(ViewIds.tv_title)
            )
        )
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int, item: GoodsListItemData?) {
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return
        with(holder.binding) {
            title.text = item.goodsName
            // The strike-through is ORed onto the existing paint flags, so the other flags are
            // kept.
            if (item.originalPrice.isNotBlank()) {
                originalPrice.visibility = View.VISIBLE
                originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                originalPrice.visibility = View.GONE
            }
            price.text = MessageUtil.concat("¥", item.price)
            // The text is set even when the view is hidden, so a recycled view that shows it again
            // never has stale text.
            originalPrice.text = "¥${item.originalPrice}"
            // The corner radius is 8 dp in pixels, truncated. At density 3.0 that is 24 px, and at
            // 1.5 it is 12 px.
            ImageLoader.loadRoundedImage(
                holder.itemView.context,
                item.image,
                cover,
                (8 * holder.itemView.resources.displayMetrics.density).toInt()
            )
        }
    }

    /**
     * The base adapter's empty-view type, exposed for layout code that checks it.
     */
    companion object {
        // The empty view spans the whole row.
        val FULL_SPAN_TYPE = BaseQuickAdapter.EMPTY_VIEW
    }
}
