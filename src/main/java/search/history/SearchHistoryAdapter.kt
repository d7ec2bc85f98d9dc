/*
 * Puts each keyword string into tv_name of item_search_history_info. Taps are handled by whoever
 * sets the adapter's item listener.
 */
package search.history

import android.content.Context
import android.view.ViewGroup
import app.main.LayoutIds
import app.main.ViewIds
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The searched keywords (item_search_history_info).
 */
class SearchHistoryAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(LayoutIds.item_search_history_info, parent)

    /**
     * The item is passed on as is, null included.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.setText(ViewIds.tv_name, item)
    }
}
