/*
 * Applies a nonzero cart-quantity change to the goods details screen. It records the change in the
 * activity's selectedIndex, shows the cart badge and adds the change to the badge's current
 * number. It then launches ClearCountLambda in the view model's scope. A change of zero does
 * nothing.
 */
package app.goods

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.databinding.GoodsDetailsBinding
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import kotlinx.coroutines.launch

suspend fun CartCountUpdateSuspend(shoppingCarNum: Int, activity: GoodsDetailsActivity) {
    if (shoppingCarNum != 0) {
        activity.selectedIndex = shoppingCarNum
        (activity.binding as GoodsDetailsBinding).tvCartNum.setVisibility(View.VISIBLE)
        val currentNum = (activity.binding as GoodsDetailsBinding).tvCartNum.getText().toString().toIntOrNull()
        // If the badge text is not an integer, the badge keeps its text, but the change is still
        // recorded and cleared. For example, a badge of "2" plus 3 becomes "5".
        if (currentNum != null) {
            (activity.binding as GoodsDetailsBinding).tvCartNum.setText((currentNum + shoppingCarNum).toString())
        }
        activity.getViewModel().let { viewModel -> viewModel.viewModelScope.launch(block = ClearCountLambda(viewModel)) }
        Log.i("addCarState", "it--->" + shoppingCarNum + "---num->" + currentNum)
    }
}
