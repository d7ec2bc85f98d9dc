/*
 * Holds fragment_mine's views: avatar, nickname, user id and VIP level, a points background with
 * the center Group, order status entries, wallet, collect, footprint and address entries, and the
 * service entries.
 */
package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

// fragment_mine; the root is also the refresh layout.
class MineBinding(
    val main: SwipeRefreshLayout,
    val bgPointsCenter: View,
    val center: Group,
    val ivAvatar: ImageFilterView,
    val refreshLayout: SwipeRefreshLayout,
    val tvAddress: AppCompatTextView,
    val tvCollect: AppCompatTextView,
    val tvDetailTitle: AppCompatTextView,
    val tvDue: AppCompatTextView,
    val tvFootprint: AppCompatTextView,
    val tvNickname: AppCompatTextView,
    val tvOrderDone: AppCompatTextView,
    val tvServiceAbout: AppCompatTextView,
    val tvServiceCustomer: AppCompatTextView,
    val tvServiceFaq: AppCompatTextView,
    val tvServiceFeedback: AppCompatTextView,
    val tvTitle: AppCompatTextView,
    val tvUserId: AppCompatTextView,
    val tvVipLevel: AppCompatTextView,
    val tvWaitReceived: AppCompatTextView,
    val tvWaitSend: AppCompatTextView,
    val tvWallet: AppCompatTextView
) : ViewBinding {
    /**
     * main is public, unlike the private root of the other bindings, so callers reach the root
     * directly too; refreshLayout is a separate field.
     */
    override fun getRoot(): View = main
}
