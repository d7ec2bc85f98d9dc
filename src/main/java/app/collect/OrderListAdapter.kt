/*
 * Lists orders as rows showing the status text, the first product's image, name, spec, quantity
 * and unit price, the amount due, and action buttons chosen by status. Row taps go through the
 * base adapter's listener to onItemClickListener. Because that property is read at tap time, it
 * can be replaced after construction.
 */
package app.collect

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutIds
import app.main.ViewIds
import app.ui.adapter.ItemAdapter
import app.ui.holder.ItemViewHolder
import com.garvalor.www.models.data.GoodsOrderListData
import com.bumptech.glide.Glide

class OrderListAdapter() : ItemAdapter<Any, RecyclerView.ViewHolder>() {

    // The row tap (app.home.ItemClickListener opens the order detail).
    var onItemClickListener: app.ui.adapter.OnItemClickListener? = null
        /**
         * Exposed to Java callers as getItemClickListener.
         */
        @JvmName("getItemClickListener") get

    val data: List<Any> get() = items

    fun context(): Context = context

    init {
        // If onItemClickListener is null when a row is tapped, the tap does nothing.
        setOnItemClickListener { adapter, view, position -> onItemClickListener?.onItemClick(adapter, view, position) }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(
            parent,
            LayoutIds.item_order_info
        )
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        val itemHolder = holder as ItemViewHolder
        // Null data skips binding. An order whose goodsOrder list is empty also skips, since only
        // the first entry is shown.
        val item = data as GoodsOrderListData.Item5? ?: return
        val order = item.goodsOrder.firstOrNull() ?: return
        itemHolder.setText(
            ViewIds.tv_pay_status, when (item.orderStatus) {
                0 -> "待付款"
                1 -> "已支付"
                2 -> "已发货"
                3 -> "已完成"
                4 -> "已取消"
                else -> ""
            }
        )
        Glide.with(context())
            .load(order.priceInfo.image)
            .into((itemHolder.getView<View>(ViewIds.iv_img) as ImageView))
        itemHolder.setText(ViewIds.tv_name, order.goodsName)
        itemHolder.setText(ViewIds.tv_type, order.priceInfo.name)
        itemHolder.setText(ViewIds.tv_num, "x" + order.num)
        itemHolder.setText(ViewIds.tv_price, "¥" + order.price)
        // The amount due is the order's totalPrice, not a product of unit price and quantity. For
        // example, num 2 at price 10 shows x2, ¥10 and then whatever totalPrice holds.
        itemHolder.setText(ViewIds.tv_pay_price, "需付款¥" + item.totalPrice)

        // Status 0 shows refund and a pay-now button; statuses 1 to 3 show refund and cancel;
        // status 4 shows only cancel. Other codes leave these views as the recycled row had them.
        // The line after this block then shows tv_cancel only for status 0.
        when (item.orderStatus) {
            0 -> {
                itemHolder.setVisible(ViewIds.tv_refund, true)
                itemHolder.setVisible(ViewIds.tv_cancel, false)
                itemHolder.setVisible(ViewIds.tv_pay, true)
                itemHolder.setText(ViewIds.tv_pay, "立即付款")
            }

            1 -> {
                itemHolder.setVisible(ViewIds.tv_refund, true)
                itemHolder.setVisible(ViewIds.tv_cancel, true)
                itemHolder.setVisible(ViewIds.tv_pay, false)
            }

            2 -> {
                itemHolder.setVisible(ViewIds.tv_refund, true)
                itemHolder.setVisible(ViewIds.tv_cancel, true)
                itemHolder.setVisible(ViewIds.tv_pay, false)
            }

            3 -> {
                itemHolder.setVisible(ViewIds.tv_refund, true)
                itemHolder.setVisible(ViewIds.tv_cancel, true)
                itemHolder.setVisible(ViewIds.tv_pay, false)
            }

            4 -> {
                itemHolder.setVisible(ViewIds.tv_refund, false)
                itemHolder.setVisible(ViewIds.tv_cancel, true)
                itemHolder.setVisible(ViewIds.tv_pay, false)
            }
        }

        (itemHolder.getView<View>(ViewIds.tv_cancel) as TextView).visibility = if (item.orderStatus == 0) View.VISIBLE else View.GONE
    }
}
