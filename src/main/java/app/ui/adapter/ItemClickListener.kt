/*
 * Routes clicks on RecyclerView rows or their child views. Type 0 passes the click to the
 * adapter's item click listener. Any other type looks up a ViewActionBinding by the adapter and
 * the clicked view's id, then acts on its kind: it toggles selection in the collect list and keeps
 * select-all in sync, toggles selection in the footprint list, or opens a cancel-order
 * confirmation dialog. The row position is read when the click happens, and the click is dropped
 * if the position is -1.
 */
package app.ui.adapter

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collect.CancelOrderAction
import app.collect.ConfirmDialogFragment
import app.collect.OrderListFragment
import app.collect.ViewActionBinding
import com.garvalor.www.models.data.CollectListData
import com.garvalor.www.models.data.FootListData
import com.garvalor.www.models.data.GoodsOrderListData
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FootprintActivity

/**
 * Item点击监听器
 */
class ItemClickListener(
    val viewHolder: RecyclerView.ViewHolder,
    val adapter: ItemAdapter<*, *>,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // bindingAdapterPosition is read on each click so moved rows report their current
                // index; -1 (NO_POSITION) means the holder is not bound, so the click is ignored.
                val position = viewHolder.bindingAdapterPosition
                if (position != -1) {
                    val view = v!!
                    (adapter as ItemAdapter<Any?, *>).getOnItemClickListener()?.onClick(adapter, view, position)
                }
            }

            else -> {
                val position = viewHolder.bindingAdapterPosition
                if (position == -1) return
                val view = v!!

                // The lookup goes first by adapter, then by the clicked view's id; if either is
                // missing, the click does nothing.
                val action: ViewActionBinding = adapter.viewActions?.get(view.id) ?: return

                when (action.kind) {
                    // 收藏列表：切换该项的选中状态并同步全选状态
                    0 -> {
                        val collectActivity = action.target as CollectActivity
                        val collectAdapter = collectActivity.mAdapter
                        // The item at this position must be a CollectListData.Item3, or the cast
                        // throws; its id, as a string, is the selection key.
                        val id = (collectActivity.mAdapter.items[position] as CollectListData.Item3).id.toString()

                        val selectedItems = collectAdapter.selectedItems
                        // Example: with selectedItems {"5"}, clicking the row with id 5 leaves {},
                        // and clicking it again restores {"5"}.
                        if (selectedItems.contains(id)) {
                            selectedItems.remove(id)
                        } else {
                            selectedItems.add(id)
                        }
                        collectAdapter.notifyItemChanged(position)

                        val hostActivity = collectAdapter.context as? CollectActivity
                        if (hostActivity != null) {
                            // With 3 items and 3 selected ids the result is true; an empty list
                            // always counts as not all selected.
                            val allSelected = if (hostActivity.mAdapter.itemCount > 0) {
                                hostActivity.mAdapter.selectedItems.toList().size == hostActivity.mAdapter.itemCount
                            } else {
                                false
                            }
                            // onSelectAllChanged runs only when the flag actually flips, not on
                            // every toggle.
                            if (hostActivity.allSelected != allSelected) {
                                hostActivity.allSelected = allSelected
                                hostActivity.onSelectAllChanged()
                            }
                        }
                        Log.e(
                            "当前选中",
                            "id----->$id----->position---->$position---->selectedItems---->$selectedItems"
                        )
                    }

                    1 -> {
                        val footprintActivity = action.target as FootprintActivity
                        val footprintAdapter = footprintActivity.mAdapter
                        // The toggle is delegated to the adapter with the row position and the
                        // item's id as a string.
                        footprintAdapter.toggleSelect(
                            position,
                            (footprintActivity.mAdapter.items[position] as FootListData.Item1).id.toString()
                        )
                    }

                    // 订单列表：弹出取消订单确认框
                    else -> {
                        val fragment = action.target as OrderListFragment
                        val orderNo = (fragment.mAdapter.items[position] as GoodsOrderListData.Item5).orderNo
                        // No order is cancelled here; the action is only handed to the dialog as
                        // its onConfirm.
                        val onConfirm = CancelOrderAction(fragment, orderNo)
                        val dialog = ConfirmDialogFragment()
                        dialog.onConfirm = onConfirm
                        // Showing the dialog through childFragmentManager ties it to this
                        // fragment's lifecycle.
                        dialog.show(fragment.childFragmentManager, "OrderCancelDialog")
                    }
                }
            }
        }
    }

    // The child-view actions registered for the adapter (ViewActionBinding).
    private val ItemAdapter<*, *>.viewActions get() = ViewActionBinding.viewActions[this]
}
