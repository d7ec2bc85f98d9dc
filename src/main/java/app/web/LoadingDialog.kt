/*
 * Shows a loading dialog. onCreate inflates the loading layout, checks that it holds the progress
 * bar and sets it as the content view, then clears the window background and installs a key
 * listener.
 */
package app.web

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.LayoutIds
import app.main.ViewIds
import app.databinding.ActivitySplashBinding
import views.ViewFinder

class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        /**
         * This is separate from the constructor's themeResId parameter, which is the value passed
         * to Dialog.
         */
        const val themeResId = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutIds.dialog_loading, null, false)
        val progressBarId = ViewIds.progressBar
        // Fails fast with the resource name when the layout has no progress bar.
        if ((ViewFinder.findChildViewById(progressBarId, view) as ProgressBar?) == null) {
            val resourceName = view.resources.getResourceName(progressBarId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        ActivitySplashBinding(layout, 2)
        setContentView(layout)

        // 设置透明背景
        window?.setBackgroundDrawable(ColorDrawable(0))

        // 设置按键监听
        setOnKeyListener(DismissKeyListener())
    }
}
