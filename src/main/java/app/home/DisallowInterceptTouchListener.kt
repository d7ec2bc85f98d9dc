/*
 * While the host adapter's quarterWidth is set, each ACTION_DOWN asks the RecyclerView's parents
 * not to intercept the gesture. It still returns false, so the RecyclerView handles the touch
 * itself.
 */
package app.home

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DisallowInterceptTouchListener(private val host: ListHost) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 多列布局时，按下即禁止父容器拦截触摸事件
        if (e.action == MotionEvent.ACTION_DOWN && host.adapter.quarterWidth) {
            rv.parent.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // 空实现
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
