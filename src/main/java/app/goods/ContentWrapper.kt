package app.goods

import android.content.Intent
import app.account.AgreementListener
import app.collect.OrderListFragment
import app.home.HomeFragment
import search.history.SearchResultFragment
import app.prefs.Navigator
import com.garvalor.www.MainActivity
import com.garvalor.www.ui.goods.ClassifyActivity
import com.garvalor.www.ui.mine.CollectActivity
import com.garvalor.www.ui.mine.FootprintActivity
import com.garvalor.www.ui.splash.SplashActivity

// Shared implementation; what each member does depends on [kind] and the type of [target].
open class ContentWrapper(@JvmField var target: Any?, @JvmField val kind: Int) : AgreementListener {

    /**
     * The passed value is ignored. The count is read back from the picker and -1 is passed as the
     * last argument.
     */
    fun onValueChanged(value: Int) {
        val dialog = target as SpecDialog
        dialog.onSpecChanged(dialog.priceId, dialog.binding.countPicker.currentValue, -1)
    }

    override fun onAgree() {
        val activity = target as SplashActivity
        // The main screen starts before the splash finishes. The first-run flag is saved as false
        // only after both.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        Navigator.save(false, "isFirst")
    }

    // Requests the next page for the screen held in target.
    fun onLoadMore() {
        when (kind) {
            1 -> {
                val activity = target as ClassifyActivity
                activity.viewModel.loadGoods(classifyId = activity.classifyId?.toString())
            }
            3 -> {
                val viewModel = (target as HomeFragment).viewModel
                // Loading continues while the current page is at most pageCount. Page 3 of 3 still
                // loads; page 4 of 3 does not.
                if (viewModel.currentPage <= viewModel.pageCount) {
                    viewModel.loadGoods(false, false)
                }
            }
            4 -> (target as CollectActivity).viewModel.refreshData(false)
            5 -> (target as FootprintActivity).viewModel.loadData(false)
            6 -> (target as OrderListFragment).viewModel.loadData(false)
            else -> {
                // Any kind not listed above must hold a SearchResultFragment.
                val fragment = target as SearchResultFragment
                fragment.viewModel.loadGoods(fragment.keyword, fragment.sortState, fragment.sortOrder)
            }
        }
    }
}
