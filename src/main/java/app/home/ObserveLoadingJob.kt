package app.home

import com.chad.library.adapter4.loadState.LoadState

/**
 * The load-more footer shows loading while a page is on its way, and afterwards whether more pages
 * follow.
 */
class ObserveLoadingJob(private val fragment: HomeFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        val viewModel = fragment.viewModel
        fragment.helper.trailingLoadState = if (loading) {
            LoadState.Loading
        } else {
            LoadState.NotLoading(viewModel.currentPage > viewModel.pageCount)
        }
    }
}
