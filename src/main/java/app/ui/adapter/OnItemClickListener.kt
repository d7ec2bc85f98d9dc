package app.ui.adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * A tap on a list item; the adapters hand it on from their BaseQuickAdapter item click.
 */
interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
