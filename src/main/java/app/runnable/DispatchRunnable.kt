package app.runnable

import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.o_2
import androidx.lifecycle.DispatchQueue
import app.resources.Strings
import com.google.android.material.datepicker.H_2
import com.google.android.material.datepicker.i
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraParametersCallback
import strictmode.PolicyViolation
import views.ViewTagConfig
import java.util.Date

/**
 * Runs one of several actions picked by kind; target and payload are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException.
 */
class DispatchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as TypefaceCallback).onTypefaceReady(payload as Typeface)
            }
            1 -> {
                (target as ComponentActivity).addObserverForBackInvoker(payload as OnBackPressedDispatcher)
            }
            2 -> {
                val block = payload as Runnable
                val dispatcher = target as o_2
                try {
                    block.run()
                } finally {
                    dispatcher.a()
                }
            }
            3 -> {
                DispatchQueue.a(target as DispatchQueue, payload as Runnable)
            }
            4 -> {
                val dateParse = target as i
                val inputText = payload as String
                val helper = dateParse.a
                val res = helper.context
                val invalidFormat = res.getString(Strings.mtrl_picker_invalid_format)
                // Spaces become no-break spaces so the pattern and example text are not wrapped
                // mid-value.
                val usePattern = String.format(
                    res.getString(Strings.mtrl_picker_invalid_format_use),
                    inputText.replace(' ', '\u00a0')
                )
                val example = String.format(
                    res.getString(Strings.mtrl_picker_invalid_format_example),
                    dateParse.c.format(Date(H_2.f().timeInMillis)).replace(' ', '\u00a0')
                )
                // Invalid-format message, expected pattern and example are shown as three lines.
                helper.setError("$invalidFormat\n$usePattern\n$example")
                dateParse.a()
            }
            5 -> {
                CameraInstance.d(target as CameraInstance, payload as CameraParametersCallback)
            }
            6 -> {
                val t = target as String
                val v = payload as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $t", v)
                // Rethrown after logging, so the violation still propagates on the thread running
                // this.
                throw v
            }
            else -> {
                val tags = target as ViewTagConfig
                val vp = tags.startTimeTagId
                val views = payload as Array<View>
                // A tag id of -1 means that tag is not set, so it is skipped.
                if (vp != -1) {
                    for (v in views) v.setTag(tags.startTimeTagId, System.nanoTime())
                }
                if (tags.resetTagId != -1) {
                    for (v in views) v.setTag(tags.resetTagId, null)
                }
            }
        }
    }
}
