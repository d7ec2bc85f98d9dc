package app.home

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * HomeScrollListener.kt
 *
 * RecyclerView 滚动监听，按 [mode] 分派：
 * 0 —— 开始拖动时若首个可见条目类型为 2，则禁止父容器拦截触摸事件；
 * 1 —— 根据滚动范围和偏移更新 FastScroller 的滚动条尺寸、位置与状态。
 */
internal class HomeScrollListener(
    private val target: Any, // HomeFragment 或 FastScroller
    private val mode: Int    // 0 = 首页列表, 1 = FastScroller
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Other modes ignore state changes; mode 1 acts only in onScrolled.
        when (mode) {
            0 -> {
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // Acts only when a drag starts, not on settling or idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val firstVisibleItemType = (target as HomeFragment).contentAdapter.getItemViewType(firstVisibleItemPosition)
                    // 禁止父容器拦截触摸事件，由当前列表处理滑动
                    if (firstVisibleItemType == 2) {
                        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            1 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val builder = target as FastScroller
                val rangeY: Int = builder.s.computeVerticalScrollRange()
                val height: Int = builder.r
                val minThumb: Int = builder.a
                // t is true only when rangeY exceeds height, so the divisions by rangeY below
                // never divide by zero.
                builder.t = rangeY - height > 0 && height >= minThumb
                val rangeX: Int = builder.s.computeHorizontalScrollRange()
                val width: Int = builder.q
                builder.u = rangeX - width > 0 && width >= minThumb
                // With neither axis enabled, e(0) is called only when v is not already 0.
                if (!builder.t && !builder.u) {
                    if (builder.v != 0) {
                        builder.e(0)
                    }
                } else {
                    if (builder.t) {
                        val middleScreenPos: Float = height / 2.0f
                        // Example: height 1000, rangeY 4000, offsetY 1000 gives l = 1000 * 1500 /
                        // 4000 = 375 and k = 1000 * 1000 / 4000 = 250.
                        builder.l = (height * (offsetY + middleScreenPos) / rangeY).toInt()
                        builder.k = (height * height / rangeY).coerceAtMost(height)
                    }
                    if (builder.u) {
                        val middleScreenPos: Float = width / 2.0f
                        builder.o = (width * (offsetX + middleScreenPos) / rangeX).toInt()
                        builder.n = (width * width / rangeX).coerceAtMost(width)
                    }
                    val state: Int = builder.v
                    // e(1) is called only from states 0 or 1; any other state is left as it is.
                    if (state == 0 || state == 1) {
                        builder.e(1)
                    }
                }
            }
        }
    }
}
