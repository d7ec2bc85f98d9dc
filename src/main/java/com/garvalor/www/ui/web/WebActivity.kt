/*
 * Hosts one BaseWebView that loads the "url" extra and exposes a WebJsInterface to page scripts.
 * The Back key steps back through the page history and closes the screen only when there is none.
 * Results for the web view's gallery request come back through onActivityResult. They go to
 * whichever pending file callback the web view holds, and both callbacks are then cleared.
 */
package com.garvalor.www.ui.web

import android.content.Intent
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.databinding.ActivityWebBinding
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.web.WebJsInterface
import com.garvalor.www.wight.BaseWebView
import androidx.viewbinding.ViewBinding

/**
 * 网页 Activity
 */
class WebActivity : BaseActivity() {
    private val viewModel: AppViewModel by viewModels()

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_web, null, false)
        val id = ViewIds.webView
        // The web view is the only view the layout must contain.
        val webView = ViewFinder.findChildViewById(id, view) as BaseWebView?
        if (webView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityWebBinding(view as LinearLayout, webView)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back goes back in the page's history; other keys keep their usual handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // super is not called for Back, so this key does only one of two things: go back one page
        // or close the screen.
        val binding = binding as ActivityWebBinding
        if (!binding.webView.canGoBack()) {
            finish()
        } else {
            binding.webView.goBack()
        }
        return false
    }

    // 网页文件选择的结果交回网页；取消时交回 null，网页才能再次选择
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val webView = (binding as ActivityWebBinding).webView
        // Results for other request codes are ignored here.
        if (requestCode != webView.OPEN_GALLERY_REQUEST_CODE) return
        // A cancelled pick or a result without data gives null; a successful pick gives the chosen
        // URI.
        val uri = if (resultCode == RESULT_OK) data?.data else null
        // The array-form callback gets a one-element array, or null when there is no URI.
        webView.uploadMessageAboveL?.onReceiveValue(uri?.let { arrayOf(it) })
        webView.uploadMessage?.onReceiveValue(uri)
        // Clearing both callbacks stops a later result from reaching a request that has already
        // been answered.
        webView.uploadMessageAboveL = null
        webView.uploadMessage = null
    }

    override fun setupViews() {
        val binding = binding as ActivityWebBinding

        binding.webView.loadUrl(intent.getStringExtra("url"))

        val jsInterface = WebJsInterface(this, binding.webView)
        // Page scripts reach jsInterface through the name "android".
        binding.webView.addJavascriptInterface(jsInterface, "android")
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
