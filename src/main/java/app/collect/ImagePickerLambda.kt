/*
 * Function object for the feedback activity whose action code picks the result: 0 opens the system
 * picker for multiple images, 1 returns the view model store, and any other value returns the
 * default creation extras.
 */
package app.collect

import android.content.Intent
import com.garvalor.www.ui.mine.FeedbackActivity

class ImagePickerLambda(
    private val activity: FeedbackActivity,
    private val action: Int
) : () -> Any {

    override fun invoke(): Any {
        val activity = this.activity
        when (action) {
            0 -> {
                // The limit is nine images, so with nine or more already selected only a toast is
                // shown.
                if (activity.selectedUris.size < 9) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.setType("image/*")
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    activity.startActivityForResult(intent, activity.REQUEST_CODE_PICK)
                } else {
                    activity.showToast("最多只能上传9张图片")
                }
            }
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
        // The picker branch returns Unit.
        return Unit
    }
}
