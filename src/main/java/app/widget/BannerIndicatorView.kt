package app.widget

import android.content.Context
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The banner's progress bar: how far through the banners the pager is.
 */
class BannerIndicatorView(context: Context) : LinearProgressIndicator(context) {
    fun updateProgress(progress: Int, animated: Boolean) {
        setProgressCompat(progress, animated)
    }
}
