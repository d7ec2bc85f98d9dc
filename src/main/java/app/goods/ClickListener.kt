/*
 * Handles clicks from several screens in one View.OnClickListener by switching on kind. Each kind
 * casts owner and arg to its own pair of types, so pairing a kind with the wrong objects throws
 * ClassCastException. Depending on the kind, a click reports a banner index, selects a price,
 * starts a barcode scan, opens a web page, toggles a cart item, or switches a tab.
 */
package app.goods

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collect.TabAdapter
import app.collect.TabViewHolder
import app.databinding.InviteBinding
import app.home.CartFragment
import app.home.CartItem
import app.home.HomeBannerAdapter
import app.home.MineFragment
import app.navigation.Navigator
import com.garvalor.www.models.data.BannerListItemData
import com.garvalor.www.models.data.CenterData
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.PortraitCaptureActivity
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.coroutines.flow.update

class ClickListener(
    private val kind: Int,
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as BannerAdapter
                val holder = arg as BannerViewHolder
                adapter.onPositionClick?.let { action ->
                    val pos = holder.bindingAdapterPosition
                    // Ignores clicks on a holder that is no longer bound to an adapter position.
                    if (pos == RecyclerView.NO_POSITION) return@let
                    val count = holder.adapter.items.size
                    // Undoes the looping count, so position 1000 with 3 images reports index 1.
                    val realPosition = pos.mod(count)
                    action.invoke(realPosition)
                }
            }

            1 -> {
                val holder = owner as PriceViewHolder
                val adapter = arg as PriceAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.selectedPosition = position
                    // Rebinds every row so that both the old and the new selection are redrawn.
                    adapter.notifyDataSetChanged()

                    // 调用回调，将选中的数据项传递出去
                    val selectedData = adapter.prices[position]
                    // The callback receives the price item itself rather than its position.
                    adapter.onPriceSelected(selectedData)
                }
            }

            2 -> {
                val dialog = owner as Dialog
                val activity = arg as InviteActivity
                // Closes the dialog and clears the code field before starting a ZXing scan in a
                // portrait capture activity. The result comes back to the activity as an activity
                // result.
                dialog.dismiss()
                (activity.binding as InviteBinding).codeInput.setText("")
                IntentIntegrator(activity)
                    .setPrompt("")
                    .setCaptureActivity(PortraitCaptureActivity::class.java)
                    .initiateScan()
            }

            3 -> {
                val adapter = owner as HomeBannerAdapter
                val model = arg as BannerListItemData
                adapter.onBannerClick?.invoke(model)
            }

            4 -> {
                val data = owner as CenterData
                val fragment = arg as MineFragment
                // isSign decides which of the two web pages is opened.
                if (data.isSign){
                    Navigator.openWeb(fragment.requireContext(), "http://h5.mall.example/#/sub2/points/home")
                }else{
                    Navigator.openWeb(fragment.requireContext(), "http://h5.mall.example/#/sub2/sign/sign")
                }
            }

            5 -> {
                val fragment = owner as CartFragment
                val viewModel = fragment.viewModel
                val item = arg as CartItem
                // update may run this lambda more than once under contention. recalculateTotals
                // runs after it, once newList is stored.
                viewModel.mutableCartItems.update { list ->
                    val newList = list.map {
                        // Only the item with the matching itemId flips isSelected, and all other
                        // entries are kept as the same objects.
                        if (it.itemId == item.itemId) it.copy(isSelected = !it.isSelected) else it
                    }
                    newList
                }
                viewModel.recalculateTotals()
            }

            else -> {
                val holder = owner as TabViewHolder
                val adapter = arg as TabAdapter

                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // onTabClick runs before selectedIndex changes, so it can still read the
                    // previous selection.
                    adapter.onTabClick(holder.bindingAdapterPosition)
                    val pos = holder.bindingAdapterPosition
                    val oldSelectedIndex = adapter.selectedIndex
                    adapter.selectedIndex = pos
                    // Only the old and new rows are redrawn. For example, with selectedIndex 2, a
                    // click on tab 4 refreshes rows 2 and 4, and re-clicking the selected tab
                    // refreshes that row twice.
                    adapter.notifyItemRangeChanged(oldSelectedIndex, 1, null)
                    adapter.notifyItemRangeChanged(pos, 1, null)
                }
            }
        }
    }
}
