/*
 * Shows collected goods as rows with image, name and price, and tracks a selection for editing.
 * selectable, also exposed as isEdit, decides whether each row shows its select icon. selectedIds
 * holds the chosen item ids as strings, and onBindViewHolder checks it to pick the selected or
 * normal icon. Callers change selectedIds and then call refreshItems so the rows redraw.
 */
package app.collect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.main.MipmapIds
import app.main.LayoutIds
import app.main.ViewIds
import app.ui.adapter.ItemAdapter
import app.ui.holder.ItemViewHolder
import com.garvalor.www.models.data.CollectListData
import com.bumptech.glide.Glide

class CollectListAdapter(var selectable: Boolean) : ItemAdapter<Any, RecyclerView.ViewHolder>() {

    /**
     * Ids are stored as strings, so callers must add item.id.toString() for the icon check to
     * match; an ArrayList also keeps duplicates.
     */
    val selectedIds = ArrayList<String>()

    // The names CollectActivity and the click listeners use.
    val selectedItems: ArrayList<String> get() = selectedIds

    var isEdit: Boolean
        get() = selectable
        set(value) {
            selectable = value
            // Rebinds every row so the select icons appear or hide at once.
            notifyDataSetChanged()
        }

    var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    fun refreshItems() = notifyDataSetChanged()

    fun getData(): List<Any> = items

    fun context(): Context = context

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(
            parent,
            LayoutIds.item_collect_info
        )
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        val itemHolder = holder as ItemViewHolder
        // Null data leaves the row unbound, while non-null data that is not an Item3 throws
        // ClassCastException.
        val item = data as CollectListData.Item3? ?: return

        itemHolder.setVisible(ViewIds.iv_select, selectable)

        (itemHolder.getView<View>(ViewIds.iv_select) as ImageView)
            .setImageResource(if (selectedIds.contains(item.id.toString())) MipmapIds.footprint_btn_selected else MipmapIds.footprint_btn_normal)

        Glide.with(context())
            .load(item.image)
            .into((itemHolder.getView<View>(ViewIds.iv_img) as ImageView))

        itemHolder.setText(ViewIds.tv_name, item.goodsName)

        // Price is shown after the yuan sign with no formatting, so a price of 12.5 shows as
        // ¥12.5.
        itemHolder.setText(ViewIds.tv_price, "¥" + item.price)
    }
}
