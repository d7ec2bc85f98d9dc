/*
 * Sets up process-wide state when the app starts: it saves itself, its context and the default
 * shared preferences in static holders, so they can be used only after onCreate has run.
 */
package com.garvalor.www

import android.app.Application
import android.content.Context
import app.config.AppContextHolder
import app.common.PrefsHolder

class MyApp : Application() {

    companion object {
        var instance: MyApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.context = this
        PrefsHolder.sp = applicationContext.getSharedPreferences("default_sp", Context.MODE_PRIVATE)
    }
}
