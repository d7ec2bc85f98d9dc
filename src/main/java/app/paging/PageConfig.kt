/*
 * Builds the load-more footer of a paged list and sends both reaching the end and a retry tap to
 * loadMoreListener. The footer is one centred TextView, and each bind resets its text and click
 * handler from the load state.
 */
package app.paging

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * The load-more footer of a paged list; loadMoreListener asks for the next page, also when the
 * footer is tapped after a failed load.
 */
class PageConfig {
    /**
     * Read at each load or retry, so it can be set after the footer adapter exists; while it is
     * null, both calls do nothing.
     */
    var loadMoreListener: (() -> Unit)? = null

    /**
     * onFailRetry runs after invokeFailRetry, which the tap on the error row calls.
     */
    val trailingAdapter: TrailingLoadStateAdapter<*> = FooterAdapter().apply {
        setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
            override fun onLoad() {
                loadMoreListener?.invoke()
            }

            override fun onFailRetry() {
                loadMoreListener?.invoke()
            }
        })
    }

    /**
     * One line of text: loading, no more goods, or tap to retry.
     */
    private class FooterAdapter : TrailingLoadStateAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                // The height is 40 dp in pixels, for example 120 px at density 3.0, and the width
                // fills the list.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (40 * resources.displayMetrics.density).toInt())
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            val text = holder.itemView as TextView
            // NotLoading shows text only once the end of paging is reached; otherwise the footer
            // stays blank.
            text.text = when (loadState) {
                is LoadState.Loading -> "Loading..."
                is LoadState.Error -> "Load failed, tap to retry"
                is LoadState.NotLoading -> if (loadState.endOfPaginationReached) "No more goods" else ""
                else -> ""
            }
            // The listener is cleared for states other than an error, so a recycled row that once
            // showed an error stops retrying on a tap.
            text.setOnClickListener(if (loadState is LoadState.Error) {
                { invokeFailRetry() }
            } else {
                null
            })
        }
    }
}
