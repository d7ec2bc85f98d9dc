/*
 * Returns what a lazy or delegate needs for the given mode: a ViewModelStoreOwner, a new
 * StatusPagerAdapter for an order activity, or an activity's ViewModelStore. If the wrapped object
 * does not match the type the mode expects, the cast throws ClassCastException.
 */
package app.home

import androidx.lifecycle.ViewModelStoreOwner
import app.collect.OrderListFragment
import app.collect.StatusPagerAdapter
import app.viewmodel.BaseActivity
import com.garvalor.www.ui.mine.MyOrderActivity
import search.history.SearchHistoryFragment

/**
 * ViewModelStoreOwnerLambda.kt
 *
 * viewModels 委托与 lazy 初始化使用的无参 lambda，按 [mode] 返回
 * ViewModelStoreOwner、订单分页适配器或 ViewModelStore。
 */
internal class ViewModelStoreOwnerLambda(
    private val fragment: Any,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // Mode 0 calls any zero-argument function and casts what it returns.
            0 -> (fragment as Function0<*>).invoke() as ViewModelStoreOwner
            1 -> fragment as ViewModelStoreOwner
            // Modes 2, 4, 7, 9 and 10 defer to an inner instance, so that lambda's own mode
            // decides the owner.
            2 -> (fragment as ViewModelStoreOwnerLambda).invoke() as ViewModelStoreOwner
            3 -> fragment as ViewModelStoreOwner
            4 -> (fragment as ViewModelStoreOwnerLambda).invoke() as ViewModelStoreOwner
            // Each call builds a new adapter.
            5 -> StatusPagerAdapter(fragment as MyOrderActivity)
            6 -> fragment as OrderListFragment
            7 -> (fragment as ViewModelStoreOwnerLambda).invoke() as ViewModelStoreOwner
            8 -> fragment as SearchHistoryFragment
            9 -> (fragment as ViewModelStoreOwnerLambda).invoke() as ViewModelStoreOwner
            10 -> (fragment as ViewModelStoreOwnerLambda).invoke() as ViewModelStoreOwner
            else -> (fragment as BaseActivity).viewModelStore
        }
    }
}
