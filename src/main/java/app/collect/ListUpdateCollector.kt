package app.collect

import app.databinding.OrderListBinding
import com.chad.library.adapter4.loadState.LoadState

class ListUpdateCollector(val fragment: OrderListFragment) : suspend (List<Any>) -> Unit {
    override suspend fun invoke(items: List<Any>) {
        fragment.mAdapter.setItems(items)
        // Marks the end of the list once page passes totalPages, e.g. page 4 after 3 of 3.
        fragment.helper.setValue(
            LoadState.NotLoading(fragment.viewModel.page > fragment.viewModel.totalPages)
        )
        with(fragment.binding as OrderListBinding) {
            // A delivered list also stops the pull-to-refresh spinner.
            if (swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }
        }
    }
}
