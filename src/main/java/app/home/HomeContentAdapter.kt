/*
 * Shows a home list of mixed rows, where each item's own itemType picks how its row is built.
 * registerDelegates maps the banner, category and goods types to ItemDelegates. Each delegate is
 * wrapped in a DelegateListener so that the base adapter's create and bind calls reach it. Rows of
 * a type can only be created once that type has been registered.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ItemDelegate
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.garvalor.www.models.data.BannerListItemData
import com.garvalor.www.models.data.ClassifyItemData
import com.garvalor.www.models.data.HomeMultiItem
import com.garvalor.www.models.data.TYPE_BANNER
import com.garvalor.www.models.data.TYPE_CLASSIFY
import com.garvalor.www.models.data.TYPE_GOODS

/**
 * The home list: the banner row, the category row and the goods, each drawn by its delegate.
 */
class HomeContentAdapter : BaseMultiItemAdapter<HomeMultiItem>() {

    var onBannerClick: ((BannerListItemData) -> Unit)? = null

    // A tap on a category of the category row.
    var onClassifyClick: ((ClassifyItemData) -> Any?)? = null

    /**
     * A read-only view of the adapter's current items for callers outside the adapter.
     */
    val data: List<HomeMultiItem>
        get() = items

    init {
        // The view type is the item's itemType, so it must equal one of the types registered in
        // registerDelegates; for example, an item with TYPE_GOODS is built by GoodsItemDelegate.
        onItemViewType { position, list -> list[position].itemType }
    }

    fun registerDelegates(fragment: HomeFragment2) {
        addItemType(TYPE_BANNER, DelegateListener(BannerItemDelegate(fragment)))
        addItemType(TYPE_CLASSIFY, DelegateListener(ClassifyItemDelegate(fragment)))
        // Only the goods delegate also receives the fragment's home.
        addItemType(TYPE_GOODS, DelegateListener(GoodsItemDelegate(fragment, fragment.home)))
    }

    /**
     * Reads items directly, so the position must lie within items or the list index throws.
     */
    fun getItemType(position: Int): Int = items[position].itemType

    fun setOnItemClickListener(listener: app.ui.adapter.OnItemClickListener) {
        // Adapts the app's click interface to BRVAH's, passing the same adapter, view and position
        // straight through.
        setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<HomeMultiItem> {
            override fun onClick(adapter: BaseQuickAdapter<HomeMultiItem, *>, view: View, position: Int) {
                listener.onItemClick(adapter, view, position)
            }
        })
    }

    /**
     * Bridges one ItemDelegate to BRVAH's per-type listener; viewType is ignored because each type
     * gets its own instance.
     */
    private class DelegateListener(private val delegate: ItemDelegate) :
        OnMultiItemAdapterListener<HomeMultiItem, RecyclerView.ViewHolder> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            delegate.createViewHolder(context, parent)

        /**
         * The item may be null and is passed on unchanged, so the delegate must cope with null.
         */
        override fun onBind(holder: RecyclerView.ViewHolder, position: Int, item: HomeMultiItem?) =
            delegate.bindViewHolder(holder, item)
    }
}

/**
 * The adapter that the banner clicks reach.
 */
typealias HomeBannerAdapter = HomeContentAdapter
