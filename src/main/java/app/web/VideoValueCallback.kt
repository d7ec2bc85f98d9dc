/*
 * Stores a received string as the web view's video.
 */
package app.web

import com.garvalor.www.wight.BaseWebView
import com.tencent.smtt.sdk.ValueCallback

class VideoValueCallback(private val webView: BaseWebView) : ValueCallback<String> {

    override fun onReceiveValue(video: String?) {
        // The text "null" is skipped, and a Kotlin null would fail at !!.
        if (video != "null") webView.video = video!!
    }
}
