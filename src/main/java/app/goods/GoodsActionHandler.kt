/*
 * Routes a three-Int callback from the goods details screen by its third argument. 1 starts the
 * order flow and 3 starts the add-to-cart flow, each in the view model's scope. -1 and 2 update
 * the shown price, and any other value is ignored.
 */
package app.goods

import androidx.lifecycle.viewModelScope
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import kotlinx.coroutines.launch

class GoodsActionHandler(
    private val activity: GoodsDetailsActivity
) : Function3<Int, Int, Int, Unit> {

    override fun invoke(int: Int, int2: Int, int3: Int) {
        when (int3) {
            1 -> activity.getViewModel().let { viewModel ->
                viewModel.viewModelScope.launch {
                    // The flows take the second argument before the first.
                    placeOrderFlow(viewModel, int2, int)
                }
            }
            3 -> activity.getViewModel().let { viewModel ->
                viewModel.viewModelScope.launch {
                    addToCartFlow(viewModel, int2, int)
                }
            }
            -1, 2 -> GoodsDetailsActivity.updatePrice(activity, int, int2)
        }
    }
}
