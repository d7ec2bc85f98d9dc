package com.garvalor.www.ui.splash

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.databinding.ActivitySplashBinding
import app.main.LayoutIds
import app.splash.SplashFactoryProvider
import app.splash.SplashViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import app.viewmodel.FlowExtensions
import kotlinx.coroutines.launch
import r0.a_2

class SplashActivity : BaseActivity() {
    private val viewModel: SplashViewModel by viewModels(factoryProducer = SplashFactoryProvider)

    override fun inflateBinding(): a_2 {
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
            viewModel.loadConfig()
        }
    }

    override fun observeViewModel() {
        // 收集启动状态，收到后关闭启动页
        FlowExtensions.collectOnLifecycle(viewModel.stateFlow, this) {
            finish()
        }
    }

    override fun setupViews() {}
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
