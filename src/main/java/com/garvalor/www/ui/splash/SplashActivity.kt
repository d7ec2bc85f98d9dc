/*
 * Shows the splash layout with no views to wire. The start-up work is split between a coroutine
 * that runs SplashInitCoroutine against SplashViewModel and a collector that reacts to values on
 * the view model's configFlow. The view model is created through SplashFactoryProvider.
 */
package com.garvalor.www.ui.splash

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.databinding.ActivitySplashBinding
import app.main.LayoutIds
import app.splash.SplashConfigCollector
import app.splash.SplashFactoryProvider
import app.splash.SplashInitCoroutine
import app.splash.SplashViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.collectWhenStarted
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

class SplashActivity : BaseActivity() {
    private val viewModel: SplashViewModel by viewModels(factoryProducer = SplashFactoryProvider)

    override fun inflateBinding(): ViewBinding {
        // Inflated with no parent; a null result is reported as "rootView".
        val view = layoutInflater.inflate(LayoutIds.activity_splash, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ActivitySplashBinding(view as ConstraintLayout, 0)
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun initViews() {
        // 在 ViewModel 作用域内加载启动数据
        viewModel.viewModelScope.launch {
            SplashInitCoroutine(viewModel).start()
        }
    }

    override fun observeViewModel() {
        // 收集启动状态，加载完成后进入协议弹窗或首页
        viewModel.configFlow.collectWhenStarted(this, SplashConfigCollector(this)::emit)
    }

    /**
     * Empty; all start-up work happens in initViews and observeViewModel.
     */
    override fun setupViews() {}
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
