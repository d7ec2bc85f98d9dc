/*
 * Creates and binds the home list's category row, a LinearLayout holding a RecyclerView. On bind
 * it tells the row's adapter whether it is in wide mode, picks a grid layout from the item count,
 * and then hands the category data to the adapter.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.MultiTypeDelegate
import app.ui.adapter.ItemDelegate
import views.ViewFinder as ViewLookup
import com.garvalor.www.R
import com.garvalor.www.models.data.HomeMultiItem
import com.garvalor.www.wight.CustomIndicator

/**
 * 分类栏列表项视图代理
 */
class ClassifyItemDelegate(private val fragment: HomeFragment2) : ItemDelegate {
    override fun createViewHolder(
        context: Context, parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_classify, parent, false)
        var id = R.id.customIndicator
        if (ViewLookup.findChildViewById(id, view) as CustomIndicator? != null) {
            id = R.id.rv_classify
            val recyclerView = ViewLookup.findChildViewById(id, view) as RecyclerView?
            if (recyclerView != null) {
                val binding = MultiTypeDelegate(16, view as LinearLayout, recyclerView)
                return ListHost(fragment,binding)
            }
        }
        // id names the first of the two views that was not found. The CustomIndicator is only
        // checked for and is not kept in the binding.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder, item: Any?
    ) {
        val itemHolder = holder as ListHost
        val classifyItem = item as? HomeMultiItem.ClassifyItem ?: return
        val data = classifyItem.classifyData
        // True only above 8 items, so 9 or more categories switch the row to wide mode.
        val containerWidth = data.size > 8

        itemHolder.adapter.quarterWidth = containerWidth
        // The width flag is applied before the new layout manager and the items arrive.
        itemHolder.adapter.refreshLayout()
        val manager: GridLayoutManager
        if (containerWidth) {
            // 超过 8 项时改为两行横向滚动
            manager = object : GridLayoutManager(itemHolder.owner.requireContext(), 2, RecyclerView.HORIZONTAL, false) {}
        } else {
            // Up to 8 items lay out in 4 spans per row, with span sizes for each item coming from
            // ClassifySpanSizeLookup(0).
            manager = GridLayoutManager(itemHolder.owner.requireContext(), 4)
            manager.spanSizeLookup = ClassifySpanSizeLookup(0)
        }
        // A new layout manager is set on every bind, so a recycled row never keeps the previous
        // item's orientation.
        itemHolder.recyclerView.layoutManager = manager
        itemHolder.adapter.addItems(data)

    }
}
