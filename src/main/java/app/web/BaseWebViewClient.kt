package app.web

import android.graphics.Bitmap
import app.dialog.DialogFactory
import app.viewmodel.BaseActivity
import com.garvalor.www.wight.BaseWebView
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Shows the page's activity loading dialog from the start of a page load to its end. The dialog
 * is the activity's own, so BaseActivity dismisses it if the page is left while loading.
 */
class BaseWebViewClient(val webView: BaseWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val activity = webView.context as? BaseActivity ?: return
        // Redirects start a new page before the last one finished; one dialog is enough.
        if (activity.loadingDialog == null && !activity.isFinishing) {
            activity.loadingDialog = DialogFactory.createLoadingDialog(activity)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val activity = webView.context as? BaseActivity ?: return
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
    }
}
