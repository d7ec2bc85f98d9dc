/*
 * Applies one loaded page of goods to the classify screen. Page 1 replaces the adapter's list and
 * later pages append to it; then the refresh spinner stops and the load state is updated.
 */
package app.goods

import app.databinding.ClassifyBinding
import com.chad.library.adapter4.loadState.LoadState
import com.garvalor.www.models.data.GoodsListData
import com.garvalor.www.ui.goods.ClassifyActivity

class GoodsListLoadLambda(
    val activity: ClassifyActivity,
) : suspend (GoodsListData?) -> Unit {
    override suspend fun invoke(data: GoodsListData?) {
        if (data != null) {
            data.list?.let { list ->
                if (data.currentPage == 1) {
                    activity
                        .contentAdapter
                        .submitList(list)
                } else {
                    activity
                        .contentAdapter
                        .addAll(list)
                }
            }
        }

        // A null result counts as not the last page, so loading more stays possible. When data is
        // present but its list is null, no items change, yet the spinner and state are still
        // updated.
        val isLastPage = data != null && data.isLastPage
        val binding = activity.binding as ClassifyBinding
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.setRefreshing(false)
        }
        activity
            .adapter
            ?.updateLoadState(LoadState.NotLoading(isLastPage))
    }
}
