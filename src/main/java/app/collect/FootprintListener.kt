/*
 * Reloads the footprint list on pull-to-refresh and routes item taps by mode. In mode 1 a tap
 * toggles that item's id in the selection, and in any other mode it opens GoodsDetailsActivity.
 */
package app.collect

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapter.ItemAdapter
import app.ui.adapter.OnItemClickListener
import com.garvalor.www.models.data.FootListData
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.ui.mine.FootprintActivity

class FootprintListener(private val activity: FootprintActivity, private val mode: Int):
    SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    override fun onRefresh() {
        activity.viewModel.loadList(true)
    }

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            1 -> {
                activity.mAdapter.toggleSelect(position, (activity.mAdapter.items[position] as FootListData.Item1).id.toString())
            }
            else -> {
                val intent = Intent(activity, GoodsDetailsActivity::class.java)
                // The goods_id extra is null if the position is out of range or the item is not an
                // Item1, because getOrNull and the safe cast both fall back to null.
                intent.putExtra("goods_id", (activity.mAdapter.items.getOrNull(position) as? FootListData.Item1)?.id?.toString())
                activity.startActivity(intent)
            }
        }
    }
}
