/*
 * Handles clicks on the feedback screen, where the action code chooses between closing the screen
 * and submitting. A submit first checks the text, then checks that every selected image has a
 * matching pending entry, and only then launches the upload-and-submit coroutine in the view model
 * scope.
 */
package app.collect

import android.view.View
import androidx.lifecycle.viewModelScope
import com.garvalor.www.ui.mine.FeedbackActivity
import kotlinx.coroutines.launch

class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = this.activity
        // Action 0 only closes the screen, and any other value submits.
        if (action == 0) {
            activity.finish()
            return
        }
        val content = activity.binding.etContent.text.toString().trim()
        if (content.isEmpty()) {
            activity.showToast("请输入反馈内容")
            return
        }
        val selectedUris = activity.selectedUris
        // A count mismatch, such as 3 selected but 2 pending, means uploads are still running, so
        // the submit is refused; with no images selected the check is skipped.
        if (selectedUris.isNotEmpty() && selectedUris.size != activity.pendingUris.size) {
            activity.showToast("图片正在上传中，请稍候")
            return
        }
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(
            block = JoinedUploadFlowCoroutine(
                viewModel,
                content,
                activity.pendingUris
            )
        )
    }
}
