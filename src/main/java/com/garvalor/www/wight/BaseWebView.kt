/*
 * Hosts web pages in the SDK's WebView with JavaScript, DOM storage, zoom, app-private cache and
 * database folders and a custom user-agent suffix, and enables web-contents debugging only when
 * the app is built debuggable. A RelativeLayout child covering the view holds a centered 40dp
 * spinner, and page downloads are handed to a CallbackDispatcher. The NestedScrollingChild methods
 * forward to a NestedScrollingChildHelper. onTouchEvent uses them so a scrolling parent can take
 * part of each vertical drag. nestedScrollOffset, lastTouchY and the two scratch arrays carry
 * state from one touch event to the next within a gesture.
 */
package com.garvalor.www.wight

import app.goods.CallbackDispatcher
import app.web.BaseWebChromeClient
import app.web.BaseWebViewClient

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.utils.TbsLog

import kotlin.math.max

class BaseWebView(
    context: Context,
    attr:AttributeSet?
):WebView(context,attr), NestedScrollingChild {
    /**
     * Pending file-chooser callbacks, one for a single Uri and one for an Array<Uri>. Nothing in
     * this class sets or reads them.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    var openIndicator=false;
    val progressBar:ProgressBar
    private var progressContainer:RelativeLayout
    val OPEN_GALLERY_REQUEST_CODE=2;
    /**
     * Total vertical distance the parent has moved this view during the current gesture. It is
     * added to each incoming event's Y and reset to 0 on ACTION_DOWN.
     */
    private var nestedScrollOffset = 0
    /**
     * Previous event Y in unshifted view coordinates, reduced by how far the parent moved the
     * view, so deltaY follows the finger rather than the view.
     */
    private var lastTouchY = 0
    /**
     * Scratch arrays reused on every move and filled by the helper; index 1 holds the vertical
     * value.
     */
    private val offsetInWindow = IntArray(2)
    private val consumed = IntArray(2)
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
   var video:String=""
    init {
        progressBar=ProgressBar(context, null, android.R.attr.progressBarStyle)
        progressContainer= RelativeLayout(context)
        setDownloadListener(CallbackDispatcher(context,7))
        settings.apply {
            allowFileAccess=true
            //支持自动排版
            layoutAlgorithm=WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            //支持放大缩小
            setSupportZoom(true)
            //显示放大缩小的按钮
            builtInZoomControls = true
            // Together with loadWithOverviewMode below, pages honour their viewport and are zoomed
            // out to fit the view width.
            useWideViewPort = true
            //页面大小适应当前webView
            loadWithOverviewMode = true
            //支持文件访问
            allowFileAccess = true
            //不支持多窗口
            setSupportMultipleWindows(false)
            //支持缓存
            setAppCacheEnabled(true)
            //https 页面不加载 http 内容
            setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            //支持DomStorage
            domStorageEnabled=true
            //支持js交互
            javaScriptEnabled=true
           //设置js打开新窗口
            javaScriptCanOpenWindowsAutomatically = true
            //缓存大小
            setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            //缓存模式
            cacheMode=WebSettings.LOAD_DEFAULT;
            // getDir with mode 0 (MODE_PRIVATE) creates or opens a folder in app-private storage.
            setAppCachePath(context.getDir("appcache", 0).path)
            //指定数据库存放路径
            databasePath=context.getDir("databases", 0).path
            //指定Geolocation 的默认路径位置 （保存地理浏览信息）
            setGeolocationDatabasePath(context.getDir("geolocation", 0).path)
            //插件按需加载
            setPluginState(WebSettings.PluginState.ON_DEMAND)
            //设置自定义UA
            userAgentString = "${userAgentString ?: ""}; mkscapp";
        }
        // True only when the manifest marks the app debuggable, so release builds keep web
        // debugging off.
        val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        WebView.setWebContentsDebuggingEnabled(debuggable)
        try {
            // Applies the same flag to the platform android.webkit.WebView through reflection, so
            // both engines follow it. Any reflection failure is ignored.
            val webview_class = Class.forName("android.webkit.WebView")
            val m = webview_class.getMethod("setWebContentsDebuggingEnabled", java.lang.Boolean.TYPE)
            if (m != null) {
                m.isAccessible = true
                m.invoke(null, debuggable)
            }
        } catch (e: Exception) { }
        WebView.setWebContentsDebuggingEnabled(debuggable)
        val start = System.currentTimeMillis()
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - start))

        // createInstance has to run before getInstance, so this order must stay.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().sync()
        // Both clients get this view, so they can reach its public fields such as progressBar.
        webViewClient=BaseWebViewClient(this)
        webChromeClient=BaseWebChromeClient(this)
        val dm = context.resources.displayMetrics
//设置进度条大小(40dp)与居中对齐
        val ls =
            RelativeLayout.LayoutParams((40 * dm.density + 0.5f).toInt(), (40 * dm.density + 0.5f).toInt())
        // -1 is RelativeLayout.TRUE, which turns the centering rule on. The size above rounds dp
        // to px: at density 2.75, 40 × 2.75 + 0.5 = 110.5 becomes 110 px.
        ls.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        progressBar.layoutParams=ls
        // Full-size params make the container fill the WebView, so the centered spinner sits in
        // the middle of the page area.
        val container = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        progressContainer.addView(progressBar,ls);
        //将进度条容器添加到WebView中
        addView(progressContainer,container);
        isNestedScrollingEnabled = true
        nestedScrollingHelper.isNestedScrollingEnabled = true
    }

    /**
     * These overrides forward to the helper. The scroll calls pass type 0 (ViewCompat.TYPE_TOUCH);
     * the fling calls take no type.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll(0)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent(0)
    }


    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx,dy,consumed,offsetInWindow, 0)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed,dyConsumed,dxUnconsumed,dyUnconsumed,offsetInWindow, 0)
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The copy is taken before ev is shifted, so it keeps the raw Y. Only the copy is passed
        // to super on moves, and every branch recycles it.
        val trackedEvent = MotionEvent.obtain(ev)
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedScrollOffset = 0
        }
        val eventY = ev.y.toInt()
        // Shifting ev by the accumulated parent movement keeps coordinates steady for DOWN, UP and
        // CANCEL, which pass ev to super.
        ev.offsetLocation(0f, nestedScrollOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = eventY
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                trackedEvent.recycle()
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, lastTouchY 500 and eventY 470
                // give deltaY 30.
                var deltaY = lastTouchY - eventY
                // NestedPreScroll 滚动前，父控件是否优先滚动一定的距离。
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    // The parent keeps what it consumed: if consumed[1] is 10, then 20 of the 30
                    // is left for this view.
                    deltaY -= consumed[1]
                    trackedEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    nestedScrollOffset += offsetInWindow[1]
                }
                lastTouchY = eventY - offsetInWindow[1]
                val oldY = scrollY
                // Only the top edge is clamped, so this split is an estimate; super does the real
                // scroll. Example: scrollY 5 and deltaY -20 give newScrollY 0, dyConsumed -5 and
                // dyUnconsumed -15, which the parent is offered.
                var newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed
                // NestedScroll 滚动：如果滚动没有冲上顶部或者低端，那么父控件也会滚动。
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    // The parent moved the view, so the stored Y and the event passed on are
                    // shifted by the same amount.
                    lastTouchY -= offsetInWindow[1]
                    trackedEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    nestedScrollOffset += offsetInWindow[1]
                }
                val rtnB = super.onTouchEvent(trackedEvent)
                trackedEvent.recycle()
                return rtnB
            }
            // Pointer changes, cancel and release all end the nested scroll, so the next
            // ACTION_DOWN starts a fresh one.
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                stopNestedScroll()
                trackedEvent.recycle()
                return super.onTouchEvent(ev)
            }
        }
        // Any other action returns false without calling super.
        trackedEvent.recycle()
        return false
    }

    companion object{
        const val zero=0
    }
}
