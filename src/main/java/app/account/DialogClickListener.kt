/*
 * Click handler shared by two screens and chosen by kind. Kind 0 confirms the invite dialog,
 * sending the entered phone as an invite through the InviteActivity's view model. Any other kind
 * forwards a classify list click to the host's item callback. The three constructor values are
 * untyped and are cast per kind, so callers must pass the matching types or the click throws
 * ClassCastException.
 */
package app.account

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.api.requests.InviteRequest
import app.api.requests.sendInvite
import app.goods.DispatchLambda
import app.home.ClassifyHost
import app.home.ClassifyViewHolder
import app.home.ShopAdapter
import com.garvalor.www.models.data.ClassifyItemData
import com.garvalor.www.ui.login.InviteActivity
import kotlinx.coroutines.launch

internal class DialogClickListener(
    private val owner: Any,
    private val payload: Any,
    private val dialog: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = owner as InviteActivity
                val phone = payload as String
                val dlg = dialog as Dialog
                activity.viewModel.let { viewModel ->
                    viewModel.viewModelScope.launch {
                        viewModel.request(
                            {
                                val repository = viewModel.repository
                                repository.run {
                                    sendInvite(
                                        InviteRequest(
                                            phone
                                        )
                                    )
                                }
                            },
                            DispatchLambda(viewModel, 1),
                            InviteResultHandler(viewModel, 0)
                        )
                    }
                }
                // The dialog is dismissed right after the request is launched, without waiting for
                // the invite result.
                dlg.dismiss()
            }

            else -> {
                val host = owner as ClassifyHost
                val adapter = payload as ShopAdapter
                val holder = dialog as ClassifyViewHolder
                val listener = host.onItemClick
                if (listener != null) {
                    // The position is read at click time, so it indexes the adapter's current list
                    // even if items have moved since the holder was bound.
                    val position = holder.absoluteAdapterPosition
                    val data = adapter.currentList[position] as ClassifyItemData
                    listener.invoke(data)
                }
            }
        }
    }
}
