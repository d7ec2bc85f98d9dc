package app.home

/**
 * The pull-to-refresh spinner follows the view model's refreshing state.
 */
class ObserveRefreshingJob(private val fragment: HomeFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(refreshing: Boolean) {
        if (!refreshing) {
            fragment.binding.refreshLayout.isRefreshing = false
        }
    }
}
