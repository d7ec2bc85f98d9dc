/*
 * Robolectric tests of WebActivity as opened from the points centre on the Mine tab. Robolectric's
 * WebView loads no page, so the tests call the WebView's clients and the "android" bridge by hand.
 * They check the loaded URL, the loading dialog, bridge messages, the file-chooser round trip,
 * back navigation through history, mixed-content mode and permission denial. `fromPage` makes
 * bridge calls from a thread other than the test's, as a page's calls would come.
 */
package com.garvalor.www

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import app.databinding.ActivityWebBinding
import app.web.WebJsInterface
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebTest {

    // The page's own calls arrive on a JavaScript thread.
    private fun fromPage(bridge: WebJsInterface, json: String) {
        // join makes the call finish before the test goes on, so later assertions see its effects.
        Thread { bridge.postMessage(json) }.apply { start(); join() }
    }

    // W1: the points centre on the Mine tab opens its page in WebActivity: the URL, the loading
    // dialog while the page loads, the bridge "android", back in the page, the file chooser.
    @Test
    fun pointsCentreOpensItsPage() {
        // Each test logs in with its own phone number.
        val main = Account.loggedIn("13820000001")
        tap(main.findViewById(R.id.bg_points_center))
        val web = next(main) as WebActivity
        val sign = "http://h5.mall.example/#/sub2/sign/sign"
        // The binding and its webView wrapper are typed loosely, so both are cast to reach the
        // WebView.
        val page = (web.binding as ActivityWebBinding).webView.view as WebView
        assertEquals(sign, shadowOf(page).lastLoadedUrl)

        // The page callbacks are fired by hand. The dialog shows on start, and the field is null
        // after finish.
        page.webViewClient.onPageStarted(page, sign, null)
        assertTrue(web.loadingDialog!!.isShowing)
        page.webViewClient.onPageFinished(page, sign)
        assertNull(web.loadingDialog)

        val bridge = shadowOf(page).getJavascriptInterface("android") as WebJsInterface
        // A malformed message goes first; the openUrl after it must still work.
        fromPage(bridge, "not json")
        fromPage(bridge, "{\"method\":\"openUrl\",\"params\":{\"url\":\"http://h5.mall.example/#/x\"}}")
        // The new WebActivity carries the target as its "url" extra.
        assertEquals("http://h5.mall.example/#/x", AppDriver.opened(WebActivity::class.java).intent.getStringExtra("url"))

        var picked: Array<Uri>? = null
        // The callback records the URIs the page would receive.
        page.webChromeClient!!.onShowFileChooser(page, ValueCallback { picked = it }, null)
        // The chooser is started for a result with ACTION_PICK. Feeding back one image must hand
        // exactly that URI to the callback.
        val pick = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val image = Uri.parse("content://media/external/images/1")
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(image, picked!!.single())

        // the user follows a link inside the page
        shadowOf(page).pushEntryToHistory(sign)
        shadowOf(page).pushEntryToHistory("http://h5.mall.example/#/sub2/points/home")
        web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(page).goBackInvocations)
        assertFalse(web.isFinishing)
        web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(web.isFinishing)
    }

    // W1: the page's close call and a cancelled file chooser (handed null so the page can pick again).
    @Test
    fun pageClosesAndChooserCancels() {
        val main = Account.loggedIn("13820000002")
        tap(main.findViewById(R.id.bg_points_center))
        val web = next(main) as WebActivity
        val page = (web.binding as ActivityWebBinding).webView.view as WebView
        // Starts non-null so that assertNull proves the callback was called with null.
        var picked: Array<Uri>? = arrayOf()
        page.webChromeClient!!.onShowFileChooser(page, ValueCallback { picked = it }, null)
        // A cancelled pick returns no data intent.
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(picked)
        // Mixed content is refused, and a page's camera request is denied, not granted.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.settings.mixedContentMode)
        var answer: Any? = null
        // Records grant or deny. If neither is called, answer stays null and the assertion fails.
        page.webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("http://h5.mall.example/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { answer = resources }
            override fun deny() { answer = "denied" }
        })
        assertEquals("denied", answer)
        fromPage(shadowOf(page).getJavascriptInterface("android") as WebJsInterface, "{\"method\":\"close\"}")
        // The close call takes effect later than the bridge call itself, so this waits.
        waitUntil("closed") { web.isFinishing }
    }
}
