/*
 * Holds one process-wide mutable list of Activity references.
 */
package app.util

import android.app.Activity

object ActivityStack {
    val activities = mutableListOf<Activity>()
}
