package app.home

import androidx.recyclerview.widget.DiffUtil
import com.garvalor.www.models.data.ClassifyItemData

/**
 * 用于分类项与购物车项列表差异对比的回调。
 * 通过与任何 Any 类型交互，支持不同参数化的 DiffUtil.ItemCallback 兼容性。
 */
class DiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    /**
     * 判断两个列表项是否代表同一项目。
     *
     * @param oldItem 列表中的旧项目。
     * @param newItem 列表中的新项目。
     * @return 如果项目相同则为 true，否则为 false。
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // kind 0 compares ClassifyItemData and any other value compares ShoppingCartItem; items of
        // the other type throw ClassCastException.
        return when (kind) {
            // Sameness is by id or itemId only; changes in other fields are content changes.
            0 -> (oldItem as ClassifyItemData).id == (newItem as ClassifyItemData).id
            else -> (oldItem as ShoppingCartItem).itemId == (newItem as ShoppingCartItem).itemId
        }
    }

    /**
     * 判断列表中两个项目的内容是否相同。
     *
     * @param oldItem 列表中的旧项目。
     * @param newItem 列表中的新项目。
     * @return 如果项目内容相同则为 true，否则为 false。
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            // Contents use whole-object equality, so any field change counts as a change.
            0 -> (oldItem as ClassifyItemData) == (newItem as ClassifyItemData)
            else -> (oldItem as ShoppingCartItem) == (newItem as ShoppingCartItem)
        }
    }
}
