package app.home

/**
 * Writes the given total into the "总计：¥x.xx" caption.
 */
internal class TotalPriceUpdater(private val viewModel: CartFragment) {
    var total: Double = 0.0

    fun run() {
        // Always two decimals; for example, a total of 12.5 shows as 总计：¥12.50.
        viewModel.binding.tvPriceInfo.setText(String.format("总计：¥%.2f", total))
    }
}
