/*
 * Robolectric tests that drive the settings area reached from the Mine tab: changing the phone
 * number through two SMS-code steps, the settings rows and log out, the About page, and the
 * invite-code QR dialog. The helpers `settings`, `opens` and `toastIs` chain AppDriver's `tap`,
 * `next` and `waitUntil`, so each step taps a view and then takes the screen it started. The tests
 * read shared state from PrefsHolder.sp (phone, token) and from the server's record of sent SMS
 * codes. Each test starts from its own login through Mine.loginFromMine.
 */
package com.garvalor.www

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.collect.QrCodeDialog
import app.common.PrefsHolder
import com.garvalor.www.AppDriver.latestDialog
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.server
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.ui.login.ChangePwdActivity
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.mine.AboutActivity
import com.garvalor.www.ui.mine.ChangePhoneActivity
import com.garvalor.www.ui.mine.FeedbackActivity
import com.garvalor.www.ui.mine.SettingActivity
import com.garvalor.www.ui.setting.AgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Taps the manage-centre view on the main screen; the cast throws ClassCastException if the
     * screen that follows is not SettingActivity.
     */
    private fun settings(main: MainActivity): SettingActivity {
        tap(main.findViewById(R.id.tv_manage_center))
        return next(main) as SettingActivity
    }

    /**
     * Returns the plain Activity so callers can cast it or test its type themselves.
     */
    private fun opens(from: Activity, id: Int): Activity {
        tap(from.findViewById(id))
        return next(from)
    }

    /**
     * Compares the latest toast's whole text, so a matching toast already replaced by a newer one
     * does not count.
     */
    private fun toastIs(text: String) = waitUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    // M7: the code to the old phone (a wrong one refused first), then the new phone's code; the stored phone follows.
    @Test
    fun changePhoneWithOneWrongCode() {
        val old = Mine.newPhone()
        val new = Mine.newPhone()
        val main = Mine.loginFromMine(old)
        val page = opens(settings(main), R.id.rl_change_phone) as ChangePhoneActivity
        val phone = page.findViewById<EditText>(R.id.et_phone)
        val code = page.findViewById<EditText>(R.id.et)
        // The page opens on the current phone, filled in and locked.
        assertEquals(old, phone.text.toString())
        assertFalse(phone.isEnabled)
        // The result is used below as the correct code for the old phone.
        val sent = Account.sendCode(old, page.findViewById(R.id.tv_get_code))
        toastIs("验证码发送成功")
        // Picks a code that cannot match: if the sent code is "000000" it types "111111",
        // otherwise "000000".
        code.setText(if (sent == "000000") "111111" else "000000")
        tap(page.findViewById(R.id.tv_change))
        toastIs("wrong verification code")
        // After the refusal the page is still on the old-phone step.
        assertEquals(old, phone.text.toString())
        code.setText(sent)
        tap(page.findViewById(R.id.tv_change))
        // The new-phone step shows as the phone field turning editable and empty.
        waitUntil("new phone step") { phone.isEnabled && phone.text.isEmpty() }
        assertEquals("新手机号", page.findViewById<TextView>(R.id.tv_title1).text.toString())
        phone.setText(new)
        tap(page.findViewById(R.id.tv_get_code))
        // The code is read from the server's SMS record, after waiting for the request to reach
        // it.
        waitUntil("code to the new phone") { server.lastSmsCode(new) != null }
        code.setText(server.lastSmsCode(new))
        tap(page.findViewById(R.id.tv_change))
        waitUntil("changed") { page.isFinishing }
        assertEquals(new, PrefsHolder.sp.getString("phone", ""))
        Mine.pull(main.findViewById(R.id.tv_nickname))
        // The header shows the masked number: 13812345678 becomes "138" + "****" + "5678".
        waitUntil("header follows") { main.findViewById<TextView>(R.id.tv_nickname).text.toString() == new.take(3) + "****" + new.takeLast(4) }
    }

    // M8: the settings rows open their pages; log out clears the token and opens login.
    @Test
    fun settingsRowsAndLogOut() {
        val main = Mine.loginFromMine()
        val page = settings(main)
        // mapOf keeps insertion order. Each tap takes its own started intent off the record, so
        // each row is checked against the activity it started.
        val rows = mapOf(
            R.id.rl_about to AboutActivity::class.java, R.id.rl_change_phone to ChangePhoneActivity::class.java,
            R.id.rl_change_pwd to ChangePwdActivity::class.java, R.id.rl_feedback to FeedbackActivity::class.java,
        )
        for ((id, type) in rows) {
            tap(page.findViewById(id))
            assertEquals(type.name, shadowOf(page).nextStartedActivity.component!!.className)
        }
        // The log-out button is looked for as tv_login. The login screen is then looked up on the
        // application's record of started activities.
        tap(page.findViewById(R.id.tv_login))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // An empty or absent token both read as "", and either passes.
        assertEquals("", PrefsHolder.sp.getString("token", ""))
        assertTrue(page.isFinishing)
    }

    // M9: About shows the version and opens the privacy policy and the user agreement.
    @Test
    fun aboutShowsVersionAndAgreements() {
        val main = Mine.loginFromMine()
        val about = opens(settings(main), R.id.rl_about)
        // The expected label is "V" plus the package's versionName, e.g. 1.2.0 shows "V1.2.0".
        val version = RuntimeEnvironment.getApplication().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
        assertEquals("V$version", about.findViewById<TextView>(R.id.tv_version).text.toString())
        // Maps each row id to its expected agreement_type. The default of 0 makes a missing extra
        // fail.
        for ((id, type) in listOf(R.id.rl_about to 1, R.id.rl_protocol to 2)) {
            val agreement = opens(about, id)
            assertTrue(agreement is AgreementActivity)
            assertEquals(type, agreement.intent.getIntExtra("agreement_type", 0))
        }
    }

    // M10: the invite code on the Mine tab opens its QR code; the close icon dismisses it.
    @Test
    fun inviteCodeShowsQrCode() {
        val main = Mine.loginFromMine()
        // Waits for the user info to load so the tap hits a filled-in view.
        waitUntil("user info") { main.findViewById<TextView>(R.id.tv_user_id).text.isNotEmpty() }
        tap(main.findViewById(R.id.tv_user_id))
        // The !! fails the test if no dialog was shown.
        val dialog = latestDialog()!!
        assertTrue(dialog is QrCodeDialog && dialog.isShowing)
        // The QR image is set later, so this waits for the drawable.
        waitUntil("qr image") { dialog.findViewById<ImageView>(R.id.iv_icon).drawable != null }
        tap(dialog.findViewById(R.id.iv_close))
        assertFalse(dialog.isShowing)
    }
}
