/*
 * Creates and binds product cards in the home list. Creation looks up the cover, original price,
 * price and title views in that order and wraps them in a GoodsGridBinding. Binding fills those
 * views from the item's goodsData, strikes through the original price when one exists, and loads a
 * rounded cover image. HomeFragment2 supplies the context, and HomeFragment converts the 8 dp
 * corner radius to pixels.
 */
package app.home

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoodsGridBinding
import app.util.MessageUtil
import app.ui.adapter.ItemDelegate
import app.util.ImageLoader
import views.ViewFinder as ViewLookup
import com.garvalor.www.R
import com.garvalor.www.models.data.HomeMultiItem

/**
 * 商品栏代理
 */
class GoodsItemDelegate(
    private val fragment: HomeFragment2,
    private val fragment1: HomeFragment,
) : ItemDelegate {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_goods_grid, parent, false)
        var id = R.id.iv_cover
        val cover = ViewLookup.findChildViewById(id, view) as ImageView?
        if (cover != null) {
            id = R.id.tv_original_price
            val originalPrice = ViewLookup.findChildViewById(id, view) as TextView?
            if (originalPrice != null) {
                id = R.id.tv_price
                val price = ViewLookup.findChildViewById(id, view) as TextView?
                if (price != null) {
                    id = R.id.tv_title
                    val title = ViewLookup.findChildViewById(id, view) as TextView?
                    if (title != null) {
                        val binding = GoodsGridBinding(view as CardView, cover, originalPrice, price, title)
                        return GoodsViewHolder(binding)
                    }
                }
            }
        }
        // Thrown when any lookup fails. id holds the first missing view's id, because each later
        // id is assigned only after the earlier view is found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any?
    ) {
        val itemHolder = holder as GoodsViewHolder
        // Items that are not a GoodsItem are ignored, and the holder keeps whatever it showed
        // before.
        val goodsItem = item as? HomeMultiItem.GoodsItem ?: return
        val goodsData = goodsItem.goodsData
        with(itemHolder.binding){
            (title as TextView).text = goodsData.goodsName
            val originalPrice = originalPrice as TextView
            // A blank original price, such as "" or spaces, hides the view. The text is still set
            // below in either case.
            if (goodsData.originalPrice.isNotBlank()){
                originalPrice.visibility=View.VISIBLE
                // OR-ing keeps the view's other paint flags and changes nothing when a holder is
                // rebound.
                originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }else{
                originalPrice.visibility=View.GONE
            }
            (price as TextView).text = MessageUtil.concat("¥", goodsData.price)
            originalPrice.text = "¥${goodsData.originalPrice}"
            ImageLoader.loadRoundedImage(
                fragment.requireContext(),
                goodsData.image,
                cover as ImageView,
                fragment1.dpToPx(8)
            )
        }
    }
}
