package app.config

import android.content.Context

// The application context, set by MyApp, for code that runs outside an activity.
object AppContextHolder {
    lateinit var context: Context
}
