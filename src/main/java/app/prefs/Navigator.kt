package app.prefs

import app.common.PrefsHolder

// Writes one value into the app's preferences, value first and key second.
object Navigator {
    fun save(value: Any, key: String) {
        val editor = PrefsHolder.sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
