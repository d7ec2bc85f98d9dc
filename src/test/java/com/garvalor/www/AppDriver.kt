package com.garvalor.www

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.LoginBinding
import app.web.LoadingDialog
import com.garvalor.www.ui.login.LoginActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Semaphore
import org.junit.Assert.assertEquals
import stubs.ShopServer

// Drives the app as a user would: the shop server's stand-in, the launcher, taps and waits.
object AppDriver {
    val server: ShopServer by lazy {
        ShopServer.start(0).also { System.setProperty("app.baseUrl", it.baseUrl()) }
    }

    // Runs the main looper until the condition holds; requests finish on OkHttp's threads.
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    // A paged list drawn while its first page's answer is held asks for nothing more, so it shows
    // nothing; once the answer goes out it shows exactly its first page, [first] rows. A [stopped]
    // page is stopped until the answer is [handled], so it sees the list only after its handler.
    fun drawnBeforeAnswer(
        gate: Semaphore, first: Int, stopped: ActivityController<*>? = null,
        handled: () -> Boolean = { true }, count: () -> Int,
    ) {
        repeat(2) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertEquals(0, count())
        stopped?.pause()?.stop()
        gate.release()
        waitUntil("answer handled", condition = handled)
        stopped?.start()?.resume()
        waitUntil("first page") { count() == first }
    }

    // Starts the launcher activity the way Android's launcher would.
    fun launch(): Activity {
        server
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    // From the launcher to the main screen, the agreement already accepted.
    fun toMain(): MainActivity {
        RuntimeEnvironment.getApplication().getSharedPreferences("default_sp", Context.MODE_PRIVATE)
            .edit().putBoolean("isFirst", false).commit()
        // Pages started earlier (e.g. login after an A0230) stay on Robolectric's one stack.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        launch()
        var main: Intent? = null
        waitUntil("main screen") {
            main = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == MainActivity::class.java.name }
            main != null
        }
        return start(main!!) as MainActivity
    }

    // Robolectric keeps every started page on one stack; requests answering A0230 push login
    // pages onto it at any time, so a page awaited after a request is looked for by its type.
    fun <T : Activity> opened(type: Class<T>, seen: (Intent) -> Boolean = { true }): T {
        var found: Intent? = null
        waitUntil("${type.simpleName} started") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name && seen(it) }
            found != null
        }
        @Suppress("UNCHECKED_CAST")
        return start(found!!) as T
    }

    // The Mine tab without a token opens login (not an A0230 answer, which starts from the
    // application); a phone logs in with its SMS code.
    fun login(main: MainActivity, phone: String): LoginActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_mine
        val login = opened(LoginActivity::class.java) { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0 }
        val b = login.binding as LoginBinding
        b.phoneInput.setText(phone)
        tap(b.agreementCheck)
        tap(b.sendCodeButton)
        waitUntil("sms code") { server.lastSmsCode(phone) != null }
        b.codeInput.setText(server.lastSmsCode(phone))
        tap(b.loginButton)
        waitUntil("logged in") { login.isFinishing }
        waitUntil("home tab") { main.findViewById<ViewPager2>(R.id.viewPager).currentItem == 0 }
        return login
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    // Opens the activity that [from] started last.
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        return start(intent)
    }

    // The newest dialog on screen; loading dialogs of requests (also of earlier tests' screens) aside.
    fun latestDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is LoadingDialog } ?: ShadowDialog.getLatestDialog()

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Every text shown under [view], in layout order.
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
