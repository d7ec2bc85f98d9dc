/*
 * Pairs a LinearLayout root with the BaseWebView it contains; getRoot returns the root.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.garvalor.www.wight.BaseWebView

class ActivityWebBinding(private val rootView: LinearLayout, val webView: BaseWebView) : ViewBinding {
    override fun getRoot(): View = rootView
}
