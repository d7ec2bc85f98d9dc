/*
 * Handles the goods detail buttons by kind: close, toggle collect, close and post to the to_car
 * channel, or open the spec dialog in mode 3, 1 or 2. Every action that needs product data reads
 * the current detailState value and does nothing while it is null.
 */
package app.goods

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util.EventMessage
import app.util.LiveEventBus
import com.garvalor.www.ui.goods.GoodsDetailsActivity
import kotlinx.coroutines.launch

class GoodsDetailsClickListener(
    val activity: GoodsDetailsActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = activity
        when (kind) {
            0 -> host.finish()
            1 -> {
                val data = host.viewModel.detailState.value
                data?.id?.let { id ->
                    val detailsViewModel = host.viewModel
                    // The toggle runs in the view model's scope, so it continues after this click
                    // returns and is cancelled with the view model.
                    detailsViewModel.viewModelScope.launch(block = ToggleCollectLambda(detailsViewModel, id))
                }
            }
            2 -> {
                // finish only requests closing. postValue delivers the event to observers on the
                // main thread later, so the order of these two steps does not block delivery.
                host.finish()
                LiveEventBus
                    .getChannel<EventMessage>("to_car")
                    .postValue(EventMessage(true))
            }
            3 -> {
                val data = host.viewModel.detailState.value
                data?.let { host.showSpecDialog(it, 3) }
            }
            4 -> {
                val data = host.viewModel.detailState.value
                data?.let { host.showSpecDialog(it, 1) }
            }
            else -> {
                // Every kind above 4 opens the spec dialog in mode 2.
                val data = host.viewModel.detailState.value
                data?.let { host.showSpecDialog(it, 2) }
            }
        }
    }
}
