/*
 * Logs a user in by SMS code or by password. setupViews wires five controls to LoginClickListener
 * by index. It also builds the agreement line, in which each bracketed title is a clickable span.
 * observeViewModel reacts to a sent code and to the user info fetched after login. login reads
 * isPasswordLogin to choose which field to send and passes an empty string for the other.
 * isValidPhone is a static check on the phone number.
 */
package com.garvalor.www.ui.login

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.account.AgreementClickSpan
import app.account.FactoryProviderLambda
import app.account.LoginClickListener
import app.account.LoginCodeSentCollector
import app.account.LoginUserCheck
import app.account.LoginViewModel
import app.account.ViewModelStoreLambda
import app.databinding.LoginBinding
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import com.garvalor.www.models.data.UserInfoData

/**
 * 登录页：验证码登录与密码登录两种方式，extra 无。
 */
class LoginActivity : BaseActivity() {
    /**
     * The cast runs on every access, so the view binding must be a LoginBinding.
     */
    override val binding get() = viewBinding as LoginBinding

    /**
     * Renamed so the property getter does not clash with the getViewModel() override.
     */
    @get:JvmName("getLoginViewModel")
    val viewModel: LoginViewModel by ViewModelLazy(
        LoginViewModel::class,
        { ViewModelStoreLambda(this, 0)() as ViewModelStore },
        { FactoryProviderLambda() as ViewModelProvider.Factory },
        { ViewModelStoreLambda(this, 1)() as CreationExtras }
    )

    // false: code login, true: password login; LoginClickListener flips it.
    var isPasswordLogin = false

    override fun inflateBinding(): ViewBinding = LoginBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding.sendCodeButton.setOnClickListener(LoginClickListener(this, 0))
        binding.loginButton.setOnClickListener(LoginClickListener(this, 1))
        binding.switchModeText.setOnClickListener(LoginClickListener(this, 2))
        binding.actionText.setOnClickListener(LoginClickListener(this, 3))
        binding.homeButton.setOnClickListener(LoginClickListener(this, 4))

        val text = "我已阅读并同意《用户服务协议》与《隐私政策》"
        val string = SpannableString(text)
        // The span runs from the first 《 to just past the first 》, because the end is exclusive.
        // In this text 《 is at 7 and 》 at 14, so indexes 7 to 15 cover 《用户服务协议》.
        string.setSpan(AgreementClickSpan(this, 0), text.indexOf("《"), text.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The lastIndexOf pair gives 16 and 21, so the span is 16 to 22 and covers 《隐私政策》.
        string.setSpan(AgreementClickSpan(this, 1), text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.protocolText.text = string
        // Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        // A highlight colour of 0 is fully transparent, so a tapped link shows no highlight.
        binding.protocolText.highlightColor = 0
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 验证码发送成功提示
        viewModel.loading.collectWhenStarted(this, LoginCodeSentCollector(this)::invoke)
        // 登录后拉到的用户信息决定去邀请页还是首页
        val userCheck = LoginUserCheck(this)
        // One LoginUserCheck serves every emission, and a null value is passed on as null.
        viewModel.data.collectWhenStarted(this) { userCheck(it as UserInfoData?) }
    }

    /**
     * Logs in with the code or, in password mode, with the password.
     */
    fun login(phone: String) {
        // Password mode sends an empty code. Code mode sends an empty password.
        if (isPasswordLogin) {
            viewModel.login(phone, "", binding.passwordInput.text.toString())
        } else {
            viewModel.login(phone, binding.codeInput.text.toString(), "")
        }
    }

    override fun onDestroy() {
        // 倒计时保存在按钮的 tag 中
        (binding.sendCodeButton.tag as? CountDownTimer)?.cancel()
        super.onDestroy()
    }

    /**
     * Only the length and the first character are checked. "13810000001" passes, while "123" and
     * "23810000001" fail.
     */
    companion object {
        // 11 位且以 1 开头
        fun isValidPhone(phone: String): Boolean = phone.length == 11 && phone.startsWith("1")
    }
}
