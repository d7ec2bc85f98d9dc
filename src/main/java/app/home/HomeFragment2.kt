package app.home

import android.content.Context

/**
 * The home fragment as the home list's delegates hold it.
 */
class HomeFragment2(val home: HomeFragment) {
    fun requireContext(): Context = home.requireContext()
}
