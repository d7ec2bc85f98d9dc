/*
 * When the flag is true, opens the order confirmation web page and then launches
 * ResetEmptyFlagLambda in the view model's scope, so the flag is cleared after navigation. False
 * or null does nothing.
 */
package app.goods

import androidx.lifecycle.viewModelScope
import app.navigation.Navigator
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import com.garvalor.www.ui.web.WebActivity
import kotlinx.coroutines.launch

suspend fun OrderConfirmSuspend(token: Boolean?, activity: GoodsDetailsActivity) {
    if (token == true) {
        WebActivity.DEFAULT_TYPE
        Navigator.openWeb(activity, "http://h5.shop.example/#/sub1/order/confirm")
        activity.getViewModel().let { viewModel -> viewModel.viewModelScope.launch(block = ResetEmptyFlagLambda(viewModel)) }
    }
}
