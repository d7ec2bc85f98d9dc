/*
 * Handles item clicks in two lists chosen by kind. Kind 0 treats target as HomeFragment and extra
 * as its RecyclerView, and opens the goods detail screen for goods rows. Any other kind treats
 * target as OrderListAdapter and extra as OrderListFragment, and opens the order detail web page.
 * The casts throw ClassCastException when target and extra don't match the kind.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collect.OrderListAdapter
import app.collect.OrderListFragment
import app.navigation.Navigator
import app.ui.adapter.ItemAdapter
import app.ui.adapter.OnItemClickListener
import com.garvalor.www.models.data.GoodsOrderListData
import com.garvalor.www.models.data.HomeMultiItem
import com.garvalor.www.ui.goods.GoodsDetailsActivity

internal class ItemClickListener(private val kind: Int, private val target: Any, private val extra: Any) :
    OnItemClickListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> (target as HomeFragment).let { frag ->
                val rv = extra as RecyclerView
                val items = frag.contentAdapter.data
                // Header rows may be missing; at any position, only goods items open the
                // detail screen.
                if (position in items.indices) {
                    when (val item = items[position] as HomeMultiItem) {
                        is HomeMultiItem.GoodsItem -> {
                            // The intent is built from the RecyclerView's context but started by
                            // the fragment, and the id is passed as a string under goods_id.
                            val detailIntent = Intent(rv.context, GoodsDetailsActivity::class.java)
                            detailIntent.putExtra("goods_id", item.goodsData.id.toString())
                            frag.startActivity(detailIntent)
                        }
                        else -> {}
                    }
                }
            }
            else -> (target as OrderListAdapter).let { adapter0 ->
                val frag = extra as OrderListFragment
                // The row is cast to Item5, so any other row type at this position throws
                // ClassCastException.
                val order = adapter0.data[position] as GoodsOrderListData.Item5
                // The web page is opened with the order number appended as its orderNo query
                // value.
                Navigator.openWeb(
                    frag.requireContext(),
                    "http://h5.shop.example/#/sub1/order/detail?orderNo=" + order.orderNo,
                )
            }
        }
    }
}
