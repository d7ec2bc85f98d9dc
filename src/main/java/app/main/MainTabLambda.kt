/*
 * Consumes a one-shot EventMessage for the main screen. The handled flag is checked and then set,
 * so each event acts at most once. Kind 0 selects the home tab when the content is false, and any
 * other kind jumps to the second page when the content is true.
 */
package app.main

import app.util.EventMessage
import com.garvalor.www.MainActivity
import com.garvalor.www.R

// 处理主页的一次性事件：kind 为 0 时可能回到首页，否则可能切换到第二页
class MainTabLambda(
    private val activity: MainActivity,
    private val kind: Int,
) : (EventMessage?) -> Unit {
    override fun invoke(event: EventMessage?) {
        if (kind == 0) {
            // 事件只消费一次；值为 false 时回到首页
            event ?: return
            // If the content is null, the method returns after handled has been set, so the event
            // is used up without changing tabs.
            val ok = (if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }) ?: return
            if (!ok) activity.selectHomeTab()
        } else {
            // 事件只消费一次；值为 true 时切换到第二页
            event ?: return
            val ok = (if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }) ?: return
            if (ok) {
                // Passing false jumps to page 1 without animation, and the bottom-nav item is
                // selected as well so both views agree.
                activity.viewPager.setCurrentItem(1, false)
                activity.bottomNav.setSelectedItemId(R.id.navigation_car)
            }
        }
    }
}
