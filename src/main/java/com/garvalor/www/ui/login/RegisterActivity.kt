/*
 * Serves both registration and password reset, told apart by type. setupViews sets the title from
 * type, wires the buttons and builds the agreement line with two clickable spans. observeViewModel
 * hands the user info and the code-sent result to two handlers. submitRegister runs LoginLambda in
 * viewModelScope with type, so one call serves both flows. onDestroy cancels any countdown kept in
 * the code button's tag.
 */
package com.garvalor.www.ui.login

import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.account.AccountViewModel
import app.account.ActivityStateProvider
import app.account.AgreementSpan
import app.account.CodeSentHandler
import app.account.LoginLambda
import app.account.RegisterClickListener
import app.account.UserInfoHandler
import app.account.ViewModelFactorySupplier
import app.databinding.RegisterBinding
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import com.garvalor.www.models.data.UserInfoData
import kotlinx.coroutines.launch

/**
 * 注册页（extra "type" 0）与找回密码页（extra "type" 1）。
 */
class RegisterActivity : BaseActivity() {
    /**
     * The cast runs on every access, so the view binding must be a RegisterBinding.
     */
    override val binding get() = viewBinding as RegisterBinding

    /**
     * Renamed so the property getter does not clash with the getViewModel() override.
     */
    @get:JvmName("getAccountViewModel")
    val viewModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        { ActivityStateProvider(this, 0)() as ViewModelStore },
        ViewModelFactorySupplier.INSTANCE,
        { ActivityStateProvider(this, 1)() as CreationExtras }
    )

    // 0 注册，其他 找回密码
    val type: Int by lazy { ActivityStateProvider(this, 2)() as Int }

    override fun inflateBinding(): ViewBinding = RegisterBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // Any type other than 0 gets the reset title.
        binding.tvTitle.text = if (type == 0) "注册" else "找回密码"
        binding.btnGetCode.setOnClickListener(RegisterClickListener(this, 0))
        binding.tvConfirm.setOnClickListener(RegisterClickListener(this, 1))
        binding.ivHome.setOnClickListener(RegisterClickListener(this, 2))
        // Back only finishes this screen and does not go through RegisterClickListener.
        binding.ivBack.setOnClickListener { finish() }

        val text = "我已阅读并同意《用户服务协议》与《隐私政策》"
        val string = SpannableString(text)
        // The same ranges as on login, 7 to 15 and then 16 to 22, are bracketed titles with their
        // closing mark included.
        string.setSpan(AgreementSpan(this, 0), text.indexOf("《"), text.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(AgreementSpan(this, 1), text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = string
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight means a tapped link is not tinted.
        binding.tvProtocol.highlightColor = 0
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val userInfoHandler = UserInfoHandler(this)
        // Each handler is built once, outside the lambda, and reused for every emission.
        viewModel.userData.collectWhenStarted(this) { userInfoHandler.handle(it as UserInfoData?) }
        val codeSentHandler = CodeSentHandler(this)
        viewModel.success.collectWhenStarted(this) { codeSentHandler.handle(it) }
    }

    /**
     * Registers (type 0) or resets the password (other types), then logs in.
     */
    fun submitRegister(phone: String, code: String, pwd: String) {
        // LoginLambda takes pwd before code, which is the reverse of this method's parameter
        // order.
        viewModel.viewModelScope.launch {
            LoginLambda(viewModel, type, phone, pwd, code)()
        }
    }

    /**
     * The timer is cancelled while the binding is still readable, and a tag that is not a timer is
     * skipped.
     */
    override fun onDestroy() {
        (binding.btnGetCode.tag as? CountDownTimer)?.cancel()
        super.onDestroy()
    }
}
