package app.web

import com.garvalor.www.wight.BaseWebView

/**
 * BaseWebView's chrome client: console filter, permissions, progress and file chooser all come
 * from WebChromeHandler.
 */
class BaseWebChromeClient(webView: BaseWebView) : WebChromeHandler(webView)
