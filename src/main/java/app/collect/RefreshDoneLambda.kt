/*
 * Stops the swipe-refresh indicator only when the flag is false, then in either case launches
 * FootListRefreshBlock on the view model's scope, which is cancelled with the view model rather
 * than the activity.
 */
package app.collect

import androidx.lifecycle.viewModelScope
import com.garvalor.www.ui.mine.FootprintActivity
import kotlinx.coroutines.launch

class RefreshDoneLambda(private val activity: FootprintActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(refresh: Boolean) {
        if (!refresh) {
            activity.binding.refreshLayout.isRefreshing = false
        }
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(block = FootListRefreshBlock(viewModel))
    }
}
