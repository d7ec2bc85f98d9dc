/*
 * Binds an inviter, whose phone is typed or read from a QR scan. setupViews wires back, next and
 * scan to InviteClickListener by index. observeViewModel collects the view model's result flow.
 * onActivityResult takes a scan result from ZXing's IntentIntegrator and writes its text into
 * etPhone. modeLazy reads a possibly null Int through InviteActivityLookup on first use.
 */
package com.garvalor.www.ui.login

import android.content.Intent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.account.InviteActivityLookup
import app.account.InviteClickListener
import app.account.InviteFactoryLambda
import app.account.InviteResultCollector
import app.account.InviteViewModel
import app.databinding.InviteBinding
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import com.google.zxing.integration.android.IntentIntegrator

/**
 * 绑定邀请人。extra "type"：缺省 0（登录后进入，完成后去首页），1（服务端要求绑定，完成后关闭）。
 */
class InviteActivity : BaseActivity() {
    /**
     * The getter is renamed so it does not clash with the getViewModel() override on the JVM.
     */
    @get:JvmName("getInviteViewModel")
    val viewModel: InviteViewModel by ViewModelLazy(
        InviteViewModel::class,
        { InviteActivityLookup(this, 0)() as ViewModelStore },
        InviteFactoryLambda.factory,
        { InviteActivityLookup(this, 1)() as CreationExtras }
    )

    /**
     * The Lazy object itself is exposed rather than used as a delegate. Its value is computed on
     * the first read of value, then cached, and it may be null.
     */
    val modeLazy: Lazy<Int?> = lazy { InviteActivityLookup(this, 2)() as Int? }

    override fun inflateBinding(): ViewBinding = InviteBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        // This activity does not override binding with its own type, so the cast is done locally.
        val binding = binding as InviteBinding
        binding.ivBack.setOnClickListener(InviteClickListener(this, 0))
        binding.tvNextBtn.setOnClickListener(InviteClickListener(this, 1))
        binding.ivScan.setOnClickListener(InviteClickListener(this, 2))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getResultFlow().collectWhenStarted(this, InviteResultCollector(this)::emit)
    }

    // 扫码结果写入输入框
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null when requestCode is not the integrator's own, so only
        // scan results take the first branch.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // The contents are null when the scan is cancelled, and the field keeps its text.
            result.contents?.let { (binding as InviteBinding).etPhone.setText(it) }
        } else {
            // Results from any other request go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
