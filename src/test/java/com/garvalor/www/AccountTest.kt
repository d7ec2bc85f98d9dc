package com.garvalor.www

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.databinding.ActivitySetBinding
import app.databinding.ActivityTextBinding
import app.databinding.ChangePwdBinding
import app.databinding.InviteBinding
import app.databinding.LoginBinding
import app.databinding.RegisterBinding
import app.home.MineFragment
import app.network.RetrofitHolder
import app.common.PrefsHolder
import app.util.EventMessage
import app.util.LiveEventBus
import com.garvalor.www.AppDriver.latestDialog
import com.garvalor.www.AppDriver.next
import com.garvalor.www.AppDriver.opened
import com.garvalor.www.AppDriver.server
import com.garvalor.www.AppDriver.start
import com.garvalor.www.AppDriver.tap
import com.garvalor.www.AppDriver.toMain
import com.garvalor.www.AppDriver.waitUntil
import com.garvalor.www.ui.login.ChangePwdActivity
import com.garvalor.www.ui.login.InviteActivity
import com.garvalor.www.ui.login.LoginActivity
import com.garvalor.www.ui.login.RegisterActivity
import com.garvalor.www.ui.mine.SettingActivity
import com.garvalor.www.ui.setting.AgreementActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The account steps a user takes from the app's start: Mine tab, login, register, settings.
internal object Account {
    private val looper get() = shadowOf(Looper.getMainLooper())

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitForToast(text: String) = waitUntil("toast $text, last ${toast()}") { toast() == text }

    // Main screen -> Mine tab; without a token the tab opens login 100 ms after it shows.
    fun mineTab(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_mine
        looper.idleFor(Duration.ofMillis(150))
    }

    // The Mine tab itself (not an A0230 answer, which starts from the application) opens login.
    fun loginFromMine(): Pair<MainActivity, LoginActivity> {
        val main = toMain()
        mineTab(main)
        return main to opened(LoginActivity::class.java) { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0 }
    }

    // Taps a send-code button and waits for the code the server sent to [phone]. Earlier toasts
    // are cleared, so a wait for "code sent" is not met by an earlier page's toast.
    fun sendCode(phone: String, button: View): String {
        ShadowToast.reset()
        val before = server.lastSmsCode(phone)
        tap(button)
        waitUntil("sms to $phone") { server.lastSmsCode(phone).let { it != null && it != before } }
        return server.lastSmsCode(phone)
    }

    // The login screen's register link: phone, code, password, agreement ticked; returns the next page.
    fun register(login: LoginActivity, phone: String, pwd: String = "abc123"): Activity {
        tap((login.binding as LoginBinding).actionText)
        val reg = next(login) as RegisterActivity
        val b = reg.binding as RegisterBinding
        b.etPhone.setText(phone)
        b.etCode.setText(sendCode(phone, b.btnGetCode))
        b.etPassword.setText(pwd)
        tap(b.agreementCheck)
        tap(b.tvConfirm)
        return opened(InviteActivity::class.java)
    }

    // Registers [phone], then starts the app again as that user and shows the Mine tab once its
    // user info and points centre have answered (a late answer would store the user again).
    fun loggedIn(phone: String): MainActivity {
        register(loginFromMine().second, phone)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val main = toMain().also { mineTab(it) }
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        waitUntil("Mine tab") { mine.viewModel.orders.value != null && mine.viewModel.detail.value != null }
        return main
    }

    // Password mode on the login screen, then log in.
    fun passwordLogin(login: LoginActivity, phone: String, pwd: String) {
        val b = login.binding as LoginBinding
        if (!login.isPasswordLogin) tap(b.switchModeText)
        b.phoneInput.setText(phone)
        b.passwordInput.setText(pwd)
        if (!b.agreementCheck.checked) tap(b.agreementCheck)
        tap(b.loginButton)
    }

    fun settings(main: MainActivity): SettingActivity {
        tap(main.findViewById(R.id.tv_manage_center))
        return next(main) as SettingActivity
    }

    fun startedByApp(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val sp get() = PrefsHolder.sp

    // A1 + A5: code login from the Mine tab; a user with no inviter goes on to the invite page.
    @Test
    fun a1CodeLoginFromMineTab() {
        val (_, login) = Account.loginFromMine()
        val b = login.binding as LoginBinding
        b.phoneInput.setText("123")
        tap(b.sendCodeButton)
        assertEquals("请输入正确的手机号", Account.toast())
        val phone = "13810000001"
        b.phoneInput.setText(phone)
        val code = Account.sendCode(phone, b.sendCodeButton)
        Account.waitForToast("验证码发送成功")
        assertTrue(b.sendCodeButton.text.contains("s后重新获取"))
        assertFalse(b.sendCodeButton.isEnabled)
        var event: EventMessage? = null
        LiveEventBus.getChannel<EventMessage>("login_success").observeForever { event = it }
        tap(b.agreementCheck)
        b.codeInput.setText(if (code == "000000") "111111" else "000000")
        tap(b.loginButton)
        Account.waitForToast("wrong verification code")
        assertEquals("", sp.getString("token", ""))
        b.codeInput.setText(code)
        tap(b.loginButton)
        opened(InviteActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals(phone, sp.getString("phone", ""))
        assertTrue(sp.getString("token", "")!!.isNotEmpty())
        assertTrue(sp.getString("userInfo", "")!!.contains(phone))
        assertEquals(true, event?.content)
    }

    // A2: password mode; the unticked agreement asks first; a wrong password is refused.
    @Test
    fun a2PasswordLogin() {
        val (_, login) = Account.loginFromMine()
        Account.register(login, "13810000002", "abc123")
        sp.edit().remove("token").commit()
        val b = login.binding as LoginBinding
        tap(b.switchModeText)
        assertEquals("密码登录", b.titleText.text.toString())
        assertEquals(View.GONE, b.codeViews.visibility)
        b.phoneInput.setText("13810000002")
        b.passwordInput.setText("abc124")
        tap(b.loginButton)
        tap(latestDialog()!!.findViewById<TextView>(R.id.tv_sure))
        Account.waitForToast("wrong phone number or password")
        Account.passwordLogin(login, "13810000002", "abc123")
        opened(InviteActivity::class.java)
        assertTrue(sp.getString("token", "")!!.isNotEmpty())
    }

    // A3: the register link; the user is then logged in; a phone already registered is refused.
    @Test
    fun a3RegisterFromLogin() {
        val (_, login) = Account.loginFromMine()
        assertTrue(Account.register(login, "13810000003") is InviteActivity)
        assertEquals("13810000003", sp.getString("phone", ""))
        assertTrue(sp.getString("token", "")!!.isNotEmpty())
        tap((login.binding as LoginBinding).actionText)
        val again = next(login) as RegisterActivity
        val b = again.binding as RegisterBinding
        assertEquals("注册", b.tvTitle.text.toString())
        b.etPhone.setText("13810000003")
        tap(b.btnGetCode)
        Account.waitForToast("this phone number is already registered")
    }

    // A4: forgot password from password mode: unknown phone refused, then reset and logged in.
    @Test
    fun a4ForgotPassword() {
        val (_, login) = Account.loginFromMine()
        Account.register(login, "13810000004", "abc123")
        sp.edit().remove("token").commit()
        val lb = login.binding as LoginBinding
        tap(lb.switchModeText)
        tap(lb.actionText)
        val forgot = next(login) as RegisterActivity
        val b = forgot.binding as RegisterBinding
        assertEquals("找回密码", b.tvTitle.text.toString())
        b.etPhone.setText("13810009999")
        tap(b.btnGetCode)
        Account.waitForToast("no account with this phone number")
        b.etPhone.setText("13810000004")
        b.etCode.setText(Account.sendCode("13810000004", b.btnGetCode))
        b.etPassword.setText("xyz789")
        tap(b.agreementCheck)
        tap(b.tvConfirm)
        opened(InviteActivity::class.java)
        assertTrue(sp.getString("token", "")!!.isNotEmpty())
        Account.passwordLogin(login, "13810000004", "xyz789")
        opened(InviteActivity::class.java)
    }

    // A6 then A5: bind an inviter (typed, unknown, scanned); the next login goes straight to main.
    @Test
    fun a6InviteBindingThenA5Main() {
        val (_, login) = Account.loginFromMine()
        Account.register(login, "13810000060")
        val invite = Account.register(login, "13810000061") as InviteActivity
        val b = invite.binding as InviteBinding
        tap(b.tvNextBtn)
        assertEquals("请扫码识别邀请人", Account.toast())
        b.etPhone.setText("13810009998")
        tap(b.tvNextBtn)
        tap(latestDialog()!!.findViewById<TextView>(R.id.tv_sure))
        Account.waitForToast("no user with this phone number")
        tap(b.ivScan)
        val scan = shadowOf(invite).nextStartedActivityForResult
        assertEquals("com.garvalor.www.ui.login.PortraitCaptureActivity", scan.intent.component!!.className)
        shadowOf(invite).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "13810000060"))
        assertEquals("13810000060", b.etPhone.text.toString())
        tap(b.tvNextBtn)
        val dialog = latestDialog()!!
        assertEquals("13810000060", dialog.findViewById<TextView>(R.id.tv_invite).text.toString())
        tap(dialog.findViewById<TextView>(R.id.tv_sure))
        opened(MainActivity::class.java)
        Account.passwordLogin(login, "13810000061", "abc123")
        opened(MainActivity::class.java)
    }

    // A7: Mine -> Settings -> change password: code to the own phone, 6-16 letters and digits.
    @Test
    fun a7ChangePasswordFromSettings() {
        val main = Account.loggedIn("13810000007")
        val settings = Account.settings(main)
        tap((settings.binding as ActivitySetBinding).rlChangePwd)
        val cp = next(settings) as ChangePwdActivity
        val b = cp.binding as ChangePwdBinding
        b.codeInput.setText(Account.sendCode("13810000007", b.sendButton))
        Account.waitForToast("验证码发送成功")
        b.passwordInput.setText("abcdef")
        tap(b.submitButton)
        assertEquals("密码需6-16位字母数字组合", Account.toast())
        b.passwordInput.setText("newpw1")
        tap(b.submitButton)
        waitUntil("changed") { cp.isFinishing }
        assertEquals("密码修改成功", Account.toast())
    }

    // A8: the agreement links of login and register open their texts from the config.
    @Test
    fun a8AgreementLinks() {
        val (_, login) = Account.loginFromMine()
        val text = (login.binding as LoginBinding).protocolText
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        spans[0].onClick(text)
        val user = (next(login) as AgreementActivity).binding as ActivityTextBinding
        assertEquals("用户服务协议", user.tvTitle.text.toString())
        assertTrue(user.tvContent.text.contains("User Agreement"))
        spans[1].onClick(text)
        assertEquals("隐私协议", ((next(login) as AgreementActivity).binding as ActivityTextBinding).tvTitle.text.toString())
        tap((login.binding as LoginBinding).actionText)
        val reg = next(login) as RegisterActivity
        val regText = (reg.binding as RegisterBinding).tvProtocol
        (regText.text as Spanned).getSpans(0, regText.text.length, ClickableSpan::class.java)[1].onClick(regText)
        assertEquals(1, shadowOf(reg).nextStartedActivity.getIntExtra("agreement_type", 0))
    }

    // A9: Mine -> Settings -> log out: user and token cleared, login opens, settings closes.
    @Test
    fun a9LogOutFromSettings() {
        val main = Account.loggedIn("13810000009")
        val settings = Account.settings(main)
        tap((settings.binding as ActivitySetBinding).tvLogin)
        opened(LoginActivity::class.java)
        assertEquals("", sp.getString("token", ""))
        assertEquals("", sp.getString("userInfo", ""))
        assertTrue(settings.isFinishing)
    }

    // S3: a stale token gets A0230 on the Mine tab: user and token cleared, login opens.
    @Test
    fun s3StaleTokenOpensLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("default_sp", Context.MODE_PRIVATE)
            .edit().putString("token", "stale").putString("userInfo", "{\"username\":\"old\"}").commit()
        val main = toMain()
        Account.mineTab(main)
        opened(LoginActivity::class.java) { it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 }
        assertEquals("", sp.getString("token", ""))
        assertEquals("", sp.getString("userInfo", ""))
    }

    // S3: a request that cannot reach the server shows the network message.
    @Test
    fun s3NetworkErrorShowsAMessage() {
        val (_, login) = Account.loginFromMine()
        val b = login.binding as LoginBinding
        b.phoneInput.setText("13810000010")
        // New connections go through a proxy nobody listens on.
        val props = mapOf("http.proxyHost" to "127.0.0.1", "http.proxyPort" to "1", "http.nonProxyHosts" to "")
        val old = props.keys.associateWith { System.getProperty(it) }
        props.forEach { (k, v) -> System.setProperty(k, v) }
        RetrofitHolder.client.connectionPool.evictAll()
        try {
            tap(b.sendCodeButton)
            Account.waitForToast("网络连接错误，请检查网络设置")
        } finally {
            old.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        }
    }
}
