package app.collect

import com.chad.library.adapter4.loadState.LoadState
import com.garvalor.www.ui.mine.FootprintActivity

class FootprintListLambda(private val activity: FootprintActivity) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(items: List<Any?>) {
        // Example: page 3 of 3 sends true to the load-more helper, and page 2 of 3 sends false.
        activity.mAdapter.setItems(items)
        // Tells the load-more helper whether the last page has been reached.
        activity.helper.setValue(
            LoadState.NotLoading(activity.viewModel.page > activity.viewModel.totalPages)
        )
    }
}
