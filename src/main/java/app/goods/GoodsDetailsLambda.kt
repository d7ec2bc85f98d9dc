/*
 * Supplies one of three values, chosen by i: 0 gives the goods_id intent extra, or "" if absent; 1
 * gives the activity's ViewModelStore; any other value gives its default creation extras.
 */
package app.goods

import com.garvalor.www.ui.goods.GoodsDetailsActivity

class GoodsDetailsLambda(
    private val activity: GoodsDetailsActivity,
    private val i: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (i) {
            0 -> activity.intent.getStringExtra("goods_id") ?: ""
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
