/*
 * Joins the content adapter and the PageConfig footer in one ConcatAdapter and exposes the
 * footer's load state for callers to set.
 */
package app.paging

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

/**
 * Joins a content adapter and the load-more footer of [PageConfig]; the list shows [adapter].
 */
class PageHelper(contentAdapter: BaseQuickAdapter<*, *>, pageConfig: PageConfig) {
    /**
     * Built once at construction; the list must be given adapter, not the content adapter, for the
     * footer to show.
     */
    val helper: QuickAdapterHelper = QuickAdapterHelper.Builder(contentAdapter)
        .setTrailingLoadStateAdapter(pageConfig.trailingAdapter)
        .build()

    val adapter: ConcatAdapter
        get() = helper.adapter

    var trailingLoadState: LoadState
        get() = helper.trailingLoadState
        set(value) {
            helper.trailingLoadState = value
        }

    /**
     * Equivalent to assigning trailingLoadState; for example, Loading shows the loading text.
     */
    fun updateLoadState(state: LoadState) {
        trailingLoadState = state
    }
}
