/*
 * Robolectric tests of start-up: the splash screen, the first-run agreement dialog, the stored
 * "isFirst" flag and the bottom navigation. On a first run the dialog with the agree button
 * appears; agreeing sets "isFirst" to false and opens MainActivity. The second test writes that
 * flag before launch so the splash skips the dialog. The third starts on the main screen and
 * checks which pager page each navigation item selects.
 */
package com.garvalor.www

import android.content.Context
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.account.AgreementDialog
import app.common.PrefsHolder
import views.ViewFinder
import com.garvalor.www.AppDriver.launch
import com.garvalor.www.AppDriver.latestDialog
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    // S1: the splash loads the config, the first run asks for the agreement, agreeing opens the main screen.
    @Test
    fun firstRunAgreesThenOpensMain() {
        val splash = launch()
        // The agreement dialog is recognised by its agree button, tv_sure.
        waitUntil("agreement dialog") { latestDialog()?.findViewById<TextView>(R.id.tv_sure) != null }
        // The agreement text comes from the config the splash loaded.
        assertTrue(ViewFinder.config.userAgreement.contains("User Agreement"))
        tap(latestDialog()!!.findViewById<TextView>(R.id.tv_sure))
        assertTrue(next(splash) is MainActivity)
        assertTrue(splash.isFinishing)
        // The default of true makes a missing flag fail.
        assertFalse(PrefsHolder.sp.getBoolean("isFirst", true))
    }

    // S1: once agreed, the splash goes straight on to the main screen.
    @Test
    fun laterRunSkipsTheAgreement() {
        // commit finishes the write before launch, so the splash sees the flag already set.
        RuntimeEnvironment.getApplication().getSharedPreferences("default_sp", Context.MODE_PRIVATE)
            .edit().putBoolean("isFirst", false).commit()
        val splash = launch()
        // Waits for the next screen to start instead of for a dialog.
        waitUntil("main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(next(splash) is MainActivity)
        // Passes if no agreement dialog is latest, or if it is not showing.
        assertFalse(latestDialog() is AgreementDialog && latestDialog()!!.isShowing)
    }

    // S2: the bottom navigation moves the pager to Home, Cart and Mine.
    @Test
    fun bottomNavigationShowsEachPage() {
        val main = AppDriver.toMain()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(0, pager.currentItem)
        nav.selectedItemId = R.id.navigation_car
        // The nav items map to pager pages as cart 1, mine 2, home 0, and the pager moves later,
        // so each check waits.
        waitUntil("cart page") { pager.currentItem == 1 }
        nav.selectedItemId = R.id.navigation_mine
        waitUntil("mine page") { pager.currentItem == 2 }
        nav.selectedItemId = R.id.navigation_home
        waitUntil("home page") { pager.currentItem == 0 }
    }
}
