/*
 * Reacts to each upload UiState on the feedback screen and keeps at most one loading dialog on the
 * activity. Idle and Progress create the dialog if it is missing. UploadSuccess launches a batch
 * upload with the returned upload infos. Success and Error dismiss the dialog and clear it.
 */
package app.collect

import androidx.lifecycle.viewModelScope
import com.garvalor.www.ui.mine.FeedbackActivity
import app.dialog.DialogFactory as LoadingDialogs
import kotlinx.coroutines.launch

class FeedbackStateCoroutine(
    private val activity: FeedbackActivity
) : suspend (UiState) -> Unit {

    override suspend fun invoke(state: UiState) {
        val activity = this.activity
        if (state is UiState.Idle) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialogs.createLoadingDialog(activity)
            }
        } else if (state is UiState.UploadSuccess) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(
                block = BatchUploadLambda(viewModel, activity.selectedUris, activity, state.uploadInfos)
            )
        } else if (state is UiState.Progress) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialogs.createLoadingDialog(activity)
            }
        } else if (state is UiState.Success) {
            activity.loadingDialog?.dismiss()
            // Setting the field to null lets the next Idle or Progress state create a fresh
            // dialog.
            activity.loadingDialog = null
            val pendingUris = activity.pendingUris
            // pendingUris is replaced with the view model's uploaded list, and
            // FeedbackClickListener compares it against selectedUris before allowing a submit.
            pendingUris.clear()
            pendingUris.addAll(activity.viewModel.uploadedListView.value)
        } else if (state is UiState.Error) {
            activity.loadingDialog?.dismiss()
            activity.loadingDialog = null
            activity.showToast(state.message)
        }
    }
}
