package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * HomeScrollListener.kt
 *
 * RecyclerView 滚动监听，按 [mode] 分派：
 * 0 —— 开始拖动时若首个可见条目类型为 2，则禁止父容器拦截触摸事件。
 */
internal class HomeScrollListener(
    private val target: Any, // HomeFragment
    private val mode: Int    // 0 = 首页列表
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Other modes ignore state changes.
        when (mode) {
            0 -> {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Acts only when a drag starts, not on settling or idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // No visible row, or only the load-more row, has no home item type.
                    if (firstVisibleItemPosition !in (target as HomeFragment).contentAdapter.items.indices) return
                    val firstVisibleItemType = (target as HomeFragment).contentAdapter.getItemViewType(firstVisibleItemPosition)
                    // 禁止父容器拦截触摸事件，由当前列表处理滑动
                    if (firstVisibleItemType == 2) {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
    }

}
