/*
 * Function objects that each return a default value chosen by listType: an adapter with no
 * pictures, the fixed order status labels, or an empty mutable list.
 */
package app.collect

class DefaultLists(private val listType: Int) : () -> Any {
    companion object {
        val EMPTY_LIST = DefaultLists(2)
        val STATUS_LABELS = DefaultLists(1)
        val EMPTY_STATE = DefaultLists(0)
    }

    override fun invoke(): Any {
        // Any listType other than 0 or 1 falls through to an empty ArrayList, and EMPTY_LIST's 2
        // is such a value.
        return when (listType) {
            0 -> {
                val picAdapter = PicAdapter()
                picAdapter.pics = emptyList()
                picAdapter
            }
            // 订单状态标签
            1 -> listOf("全部", "待付款", "待收货", "已完成", "已取消")
            else -> ArrayList<Any>()
        }
    }
}
