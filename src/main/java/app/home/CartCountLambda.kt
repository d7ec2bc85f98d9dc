/*
 * Refreshes the cart header with the item count, e.g. 购物车(3). The initialized flag switches the
 * action button between delete mode (outlined background) and checkout mode (filled background,
 * white text).
 */
package app.home

import android.graphics.Color
import app.text.CountFormatter
import com.garvalor.www.R

class CartCountLambda(private val viewModel: CartFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        viewModel.binding.tvTitle.text = "购物车($count)"
        viewModel.binding.tvPay.text = CountFormatter.format(count, if (viewModel.initialized) "删除(" else "去结算(", ")")
        viewModel.binding.tvPay.setBackgroundResource(if (viewModel.initialized) R.drawable.bg_green2_st1_c100 else R.drawable.bg_green2_c100)
        viewModel.binding.tvPay.setTextColor(Color.parseColor(if (viewModel.initialized) "#1E7D66" else "#FFFFFF"))
    }
}
