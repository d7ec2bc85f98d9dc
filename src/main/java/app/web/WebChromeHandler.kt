/*
 * Chrome client for a BaseWebView. It hides SyntaxError console errors, turns on JavaScript for
 * new windows and denies every permission request. It also drives the view's progress bar and
 * keeps file-chooser callbacks on the view, launching a gallery pick under the view's request
 * code.
 */
package app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.provider.MediaStore
import android.view.View
import com.garvalor.www.wight.BaseWebView
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

abstract class WebChromeHandler(val webView: BaseWebView) : WebChromeClient() {

    final override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // 屏蔽 SyntaxError
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR && consoleMessage.message()
                .contains("SyntaxError")
        ) {
            // Returning true marks the message as handled, so the default handling never sees it.
            return true
        }
        return super.onConsoleMessage(consoleMessage)
    }

    final  override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val webSettings = view?.settings
        // JavaScript is switched on for the new window's view before the default handling runs.
        webSettings?.javaScriptEnabled = true
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    final override fun onPermissionRequest(permissionRequest: PermissionRequest?) {
        super.onPermissionRequest(permissionRequest)
        // The default handling runs first, and then the request is denied.
        permissionRequest?.deny()
    }

    final override  fun onProgressChanged(view: WebView?, newProgress: Int) {
        // At 100 the bar hides. Below 100, a hidden bar comes back only when openIndicator is set,
        // and the progress updates either way.
        if (newProgress == 100) {
            webView.progressBar.visibility = View.GONE
        } else {
            if (webView.progressBar.visibility == View.GONE && webView.openIndicator) webView.progressBar.visibility = View.VISIBLE
            webView.progressBar.progress = newProgress
            webView.progressBar.postInvalidate()
        }
        super.onProgressChanged(view, newProgress)
    }

    final override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        // Only keeps the callback; no picker is launched here.
        webView.uploadMessage = uploadMsg
    }

     final override  fun onShowFileChooser( view: WebView?,  filePathCallback: ValueCallback<Array<Uri>>,  fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        webView.uploadMessageAboveL = filePathCallback
        //开启多媒体选择
        val i = Intent(Intent.ACTION_PICK, null).apply {
            // fileChooserParams are ignored, and the picker always offers images from external
            // storage.
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        (this@WebChromeHandler.webView.context as Activity).startActivityForResult(i, this@WebChromeHandler.webView.OPEN_GALLERY_REQUEST_CODE)
        return true
    }
}
