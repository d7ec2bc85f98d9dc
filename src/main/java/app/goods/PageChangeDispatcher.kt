/*
 * A ViewPager2 page callback whose behaviour is chosen by kind, with target cast to match. Kind 0
 * stores the selected banner position on GoodsDetailsActivity and refreshes its indicator. Kind 1
 * moves MyOrderActivity's tab highlight and scrolls the tab list to it. Kind 3 forwards every
 * event to a list of callbacks in list order.
 */
package app.goods

import androidx.viewpager2.widget.ViewPager2
import app.collect.TabAdapter
import app.databinding.MyOrderBinding
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.ui.mine.MyOrderActivity
import java.util.ConcurrentModificationException

class PageChangeDispatcher(
    private val target: Any,
    private val kind: Int
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Builds the forwarding form around an empty callback list with initial capacity 3.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 3) {
    }

    override fun onPageSelected(paramInt: Int) {
        when (kind) {
            0 -> {
                // A target of the wrong type for its kind fails here with ClassCastException.
                val activity = target as GoodsDetailsActivity
                activity.bannerPosition = paramInt
                activity.updateBannerIndicator()
            }
            1 -> {
                val activity = target as MyOrderActivity
                val tabAdapter: TabAdapter = activity.tabAdapter
                var oldIndex = tabAdapter.selectedIndex
                tabAdapter.selectedIndex = paramInt
                // Both rows are redrawn so the old tab loses its highlight and the new one gains
                // it. Reselecting the same page notifies one row twice.
                tabAdapter.notifyItemChanged(oldIndex)
                tabAdapter.notifyItemChanged(paramInt)
                (activity.binding as MyOrderBinding).tabList.scrollToPosition(paramInt)
            }
            else -> try {
                // If a callback adds or removes list entries during this loop, the iterator throws
                // ConcurrentModificationException, which is rethrown below as
                // IllegalStateException.
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageSelected(paramInt)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported", e
                )
            }
        }
    }

    override fun onPageScrolled(paramInt1: Int, paramFloat: Float, paramInt2: Int) {
        when (kind) {
            // Kinds 0 and 1 ignore scroll offsets.
            3 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrolled(paramInt1, paramFloat, paramInt2)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrollStateChanged(paramInt: Int) {
        when (kind) {
            // Scroll-state changes are forwarded only in kind 3, under the same rule against
            // changing the list during dispatch.
            3 -> try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) {
                    callback.onPageScrollStateChanged(paramInt)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
