/*
 * Returns one of four ClassifyActivity values by kind: the key_id extra (-1 when absent, null
 * without an intent), a new grid adapter, the ViewModel store, or the default creation extras.
 */
package app.goods

import search.history.GoodsGridAdapter
import com.garvalor.www.ui.goods.ClassifyActivity

class ClassifyLambda(
    val activity: ClassifyActivity,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> activity.getIntent()?.getIntExtra("key_id", -1)
            1 -> GoodsGridAdapter(activity)
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
