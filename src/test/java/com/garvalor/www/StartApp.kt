package com.garvalor.www

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvalor.www.AppDriver.latestDialog
import com.garvalor.www.AppDriver.texts
import com.garvalor.www.AppDriver.waitUntil
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

// The start command (README): not a test. It starts the shop server's stand-in, launches the
// launcher activity as Android's launcher would and prints what each screen shows.
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        walk { name, view -> println("== $name\n" + texts(view).joinToString("\n") { "  $it" }) }
    }

    // Screenshots need Robolectric's native graphics, which this build has for x86_64 only.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun screenshots() {
        assumeTrue(System.getProperty("os.arch") == "amd64")
        walk { name, view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screenshots/${name.replace(' ', '_')}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("wrote $file")
        }
    }

    private fun walk(show: (String, View) -> Unit) {
        println("shop server stand-in at ${AppDriver.server.baseUrl()}")
        val splash = AppDriver.launch()
        show("splash", splash.window.decorView)
        waitUntil("the splash") {
            latestDialog()?.findViewById<TextView>(R.id.tv_sure) != null || shadowOf(splash).peekNextStartedActivity() != null
        }
        // The splash's loading dialog is no agreement: only the dialog with the agree button is.
        latestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tv_sure) != null }?.let {
            show("agreement dialog", it.window!!.decorView)
            AppDriver.tap(it.findViewById<TextView>(R.id.tv_sure))
        }
        val main: Activity = AppDriver.next(splash)
        waitUntil("the home feed") {
            (main.findViewById<RecyclerView>(R.id.rv_home)?.adapter?.itemCount ?: 0) > 1
        }
        show("main screen", main.window.decorView)
    }
}
