/*
 * Lets a logged-in user change their password. setupViews sends the taps of three buttons to one
 * listener class, with the second argument telling the buttons apart. observeViewModel collects
 * two AccountViewModel flows while the screen is started, and they report a sent code and a
 * changed password. onPause clears both results again. A CountDownTimer may be kept in the send
 * button's tag, and onDestroy cancels it.
 */
package com.garvalor.www.ui.login

import android.os.CountDownTimer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.account.AccountViewModel
import app.account.ActivityViewModelLookup
import app.account.ChangePwdClickListener
import app.account.ChangePwdFactoryLambda
import app.account.CodeSentResultCollector
import app.account.PwdChangeResultCollector
import app.account.ResetLoadingLambda
import app.databinding.ChangePwdBinding
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import kotlinx.coroutines.launch

/**
 * 修改密码：验证码发到当前登录的手机号。
 */
class ChangePwdActivity : BaseActivity() {
    /**
     * The cast runs on every access, so a viewBinding of any other type throws ClassCastException.
     */
    override val binding get() = viewBinding as ChangePwdBinding

    /**
     * A property named viewModel would get a JVM getter getViewModel(), which clashes with the
     * getViewModel() override below. Renaming the getter avoids that clash.
     */
    @get:JvmName("getAccountViewModel")
    val viewModel: AccountViewModel by ViewModelLazy(
        AccountViewModel::class,
        { ActivityViewModelLookup(this, 0)() as ViewModelStore },
        ChangePwdFactoryLambda.factory,
        { ActivityViewModelLookup(this, 1)() as CreationExtras }
    )

    override fun inflateBinding(): ViewBinding = ChangePwdBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        binding.sendButton.setOnClickListener(ChangePwdClickListener(this, 0))
        binding.submitButton.setOnClickListener(ChangePwdClickListener(this, 1))
        binding.ivBack.setOnClickListener(ChangePwdClickListener(this, 2))
    }

    override fun observeViewModel() {
        // The base observers are started first, and then this screen's two result flows.
        super.observeViewModel()
        // success: 验证码已发送；loading: 密码已修改（见 ResetPwdBlock）
        viewModel.success.collectWhenStarted(this, CodeSentResultCollector(this)::emit)
        viewModel.loading.collectWhenStarted(this, PwdChangeResultCollector(this)::emit)
    }

    /**
     * The reset is launched in viewModelScope, which is cancelled only when the view model is
     * cleared, so it is not cut off by the activity pausing.
     */
    override fun onPause() {
        super.onPause()
        // 离开页面时复位两个结果，回来时不再重复提示
        viewModel.viewModelScope.launch { ResetLoadingLambda(viewModel)() }
    }

    /**
     * The timer is cancelled before super.onDestroy while the binding can still be read. A tag
     * that is null or not a timer makes the safe cast yield null, and nothing is cancelled.
     */
    override fun onDestroy() {
        (binding.sendButton.tag as? CountDownTimer)?.cancel()
        super.onDestroy()
    }
}
