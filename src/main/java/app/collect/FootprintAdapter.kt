/*
 * Binds footprint rows: each item is cast to FootListData.Item1 and shown with its Glide-loaded
 * image, its name and its price prefixed with ¥. Selection lives in selectedIds, keyed by the item
 * id as a string; toggleSelect flips one id and redraws only that row, and the select icon is
 * hidden whenever selectionHidden is true.
 */
package app.collect

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.main.MipmapIds
import app.main.LayoutIds
import app.main.ViewIds
import app.ui.adapter.ItemAdapter
import app.ui.holder.ItemHolder
import com.garvalor.www.models.data.FootListData
import com.bumptech.glide.Glide

class FootprintAdapter(var selectionHidden: Boolean) : ItemAdapter<Any, RecyclerView.ViewHolder>() {
    // A row tap goes to onItemClick, then itemListener; a tap on a child view to its listener.
    var onItemClick: ((Int) -> Unit)? = null

    var itemListener: ((Int) -> Unit)? = null

    /**
     * Adapts the library's three-argument child listener so callers receive only the position.
     */
    fun addChildClickListener(id: Int, listener: (Int) -> Unit) {
        addOnItemChildClickListener(id) { _, _, position -> listener(position) }
    }

    init {
        setOnItemClickListener { _, _, position ->
            onItemClick?.invoke(position)
            itemListener?.invoke(position)
        }
    }

    /**
     * Binding checks membership with id.toString(), so toggleSelect must be given the id in that
     * same string form or the icon never shows as selected.
     */
    val selectedIds = ArrayList<String>()

    fun toggleSelect(position: Int, id: String) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holderObj = holder as ItemHolder
        val footItem = item as FootListData.Item1?
        if (footItem != null) {
            holderObj.setVisible(ViewIds.iv_select, !selectionHidden)
            val ivSelect = ViewIds.iv_select
            val imageRes = if (selectedIds.contains(footItem.id.toString())) MipmapIds.footprint_btn_selected else MipmapIds.footprint_btn_normal
            (holderObj.getView(ivSelect) as ImageView).setImageResource(imageRes)
            val context = this.context
            val image = footItem.image
            val imageView = holderObj.getView(ViewIds.iv_img) as ImageView
            Glide.with(context).load(image as Any).into(imageView)
            holderObj.setText(ViewIds.tv_name, footItem.goodsName)
            holderObj.setText(ViewIds.tv_price, "¥" + footItem.price)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(parent, LayoutIds.item_footprint_info)
    }
}
