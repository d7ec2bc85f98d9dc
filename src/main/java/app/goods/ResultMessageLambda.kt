/*
 * Error callback forwarding code and message to emitMessage. Kind 0 or 1 picks the fallback text
 * used when message is null, and any other kind passes null through unchanged.
 */
package app.goods

internal class ResultMessageLambda(
    private val viewModel: GoodsViewModel,
    private val kind: Int
) : (String, String?) -> Unit {
    override fun invoke(code: String, message: String?) {
        when (kind) {
            0 -> viewModel.emitMessage(code, message ?: "加入购物车失败")
            1 -> viewModel.emitMessage(code, message ?: "下单失败")
            else -> viewModel.emitMessage(code, message)
        }
    }
}
