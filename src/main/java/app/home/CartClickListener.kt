/*
 * Routes clicks on the cart screen by kind. Kind 0 toggles selection of every item, and kind 1
 * switches between manage and checkout mode. Kind 2 acts on the selected items according to that
 * mode, and any other kind returns to the home tab. State lives in the view model's cart flow and
 * the owner's initialized flag, so kind 2 follows the last kind 1 click.
 */
package app.home

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.garvalor.www.MainActivity
import com.garvalor.www.models.data.PreOrder
import kotlinx.coroutines.launch

internal class CartClickListener(private val owner: CartFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val v = owner.viewModel
                // If every item is selected, the click clears them all; otherwise it selects them
                // all. For example, [selected, unselected] gives true. An empty cart counts as all
                // selected, so toSelect is false.
                val toSelect = v.mutableCartItems.value.all { it.isSelected }.not()
                while (true) {
                    val prev = v.mutableCartItems.value
                    val cur = prev.map { it.copy(isSelected = toSelect) }
                    // compareAndSet fails when another writer replaced the list after it was read,
                    // so the loop rereads and rebuilds from the newer list instead of overwriting
                    // it.
                    if (v.mutableCartItems.compareAndSet(prev, cur)) break
                }
                // Totals are recomputed only after the new selection is stored.
                v.recalculateTotals()
            }
            1 -> {
                owner.initialized = !owner.initialized
                owner.binding.tvManage.text =
                    if (owner.initialized) "完成" else "管理"
                owner.binding.tvPay.text =
                    if (owner.initialized) "删除" else "去结算"
                owner.adapter.quarterWidth = owner.initialized
                // Every row is rebound so each picks up the new quarterWidth.
                owner.adapter.notifyItemRangeChanged(0, owner.adapter.getItemCount(), null)
            }
            2 -> {
                if (owner.initialized) {
                    val v = owner.viewModel
                    // In manage mode the ids of the selected items go to CartLoadLambda, run in
                    // the view model's scope rather than the view's.
                    val selectedIds = v.mutableCartItems.value.filter { it.isSelected }.map { it.itemId }
                    v.viewModelScope.launch { CartLoadLambda(v, selectedIds).invoke() }
                } else {
                    val checked = owner.viewModel.mutableCartItems.value.filter { it.isSelected }
                    if (checked.isEmpty()) {
                        Toast.makeText(owner.requireContext(), "请选择要结算的商品", Toast.LENGTH_SHORT).show()
                    } else {
                        // Checkout sends one cart entry per selected item, with its id and
                        // quantity, under order type 2.
                        val order = PreOrder(
                            orderType = 2,
                            shoppingCart = checked.map { PreOrder.ShoppingCart(it.itemId, it.quantity) },
                        )
                        val v = owner.viewModel
                        v.viewModelScope.launch { SubmitOrderLambda(v, order).invoke() }
                    }
                }
            }
            else -> (owner.activity as? MainActivity)?.selectHomeTab()
        }
    }
}
