/*
 * Runs one deferred action chosen by kind. Kind 0 passes a Typeface to a font callback. Kind 6
 * logs a fragment strict-mode violation and then throws it. Any other kind sets or clears tags on
 * an array of views. Target and payload are cast for each kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.runnable

import android.graphics.Typeface
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import views.ViewTagConfig

class DispatchRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            }
            6 -> {
                val t = target as String
                val v = payload as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $t", v)
                // Throwing here ends the run with the violation, after it has been logged.
                throw v
            }
            else -> {
                val tags = target as ViewTagConfig
                val vp = tags.startTimeTagId
                val views = payload as Array<View>
                // A tag id of -1 skips that tag. Otherwise each view gets the current
                // System.nanoTime value.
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
