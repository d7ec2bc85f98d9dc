package app.web

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import app.navigation.Navigator
import com.garvalor.www.models.data.WebJSBean
import com.garvalor.www.wight.BaseWebView
import com.google.gson.Gson

/**
 * The page's bridge, added as "android": the page calls android.postMessage(json) with a
 * WebJSBean, whose method names the action and whose params carry its values.
 */
class WebJsInterface(private val activity: Activity, private val webView: BaseWebView) {

    @JavascriptInterface
    fun postMessage(json: String) {
        val bean = try {
            Gson().fromJson(json, WebJSBean::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        // JavaScript calls arrive on a background thread; the actions run on the main thread.
        activity.runOnUiThread { dispatch(bean) }
    }

    private fun dispatch(bean: WebJSBean) {
        // Gson fills only the fields the page sent, so any of them may be null here.
        val params: WebJSBean.JsParams? = bean.params
        when (bean.method) {
            // 关闭网页
            "close" -> activity.finish()
            // 网页内返回，没有历史时关闭
            "back" -> if (webView.canGoBack()) webView.goBack() else activity.finish()
            // 新开一个网页
            "openUrl" -> params?.url?.let { Navigator.openWeb(activity, it) }
            // 拨号
            "callPhone" -> params?.phone?.let { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            // 复制文本
            "copy" -> {
                val text: String? = params?.copyLink?.ifEmpty { null } ?: params?.text
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
            }
        }
    }
}
