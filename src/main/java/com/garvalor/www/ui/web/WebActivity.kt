package com.garvalor.www.ui.web

import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.databinding.ActivityWebBinding
import app.main.LayoutIds
import app.main.ViewIds
import app.util.ViewFinder
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.web.WebJsInterface
import com.garvalor.www.wight.BaseWebView
import r0.a_2

/**
 * 网页 Activity
 */
class WebActivity : BaseActivity() {
    private val viewModel: AppViewModel by viewModels()

    override fun inflateBinding(): a_2 {
        val view = layoutInflater.inflate(LayoutIds.activity_web, null, false)
        val id = ViewIds.webView
        val webView = ViewFinder.findChildViewById(id, view) as BaseWebView?
        if (webView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ActivityWebBinding(view as LinearLayout, webView)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val binding = binding as ActivityWebBinding
        if (!binding.webView.canGoBack()) {
            finish()
        } else {
            binding.webView.goBack()
        }
        return false
    }

    override fun setupViews() {
        val binding = binding as ActivityWebBinding

        binding.webView.loadUrl(intent.getStringExtra("url"))

        val jsInterface = WebJsInterface(this, binding.webView)
        binding.webView.addJavascriptInterface(jsInterface, "android")
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
