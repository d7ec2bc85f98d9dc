package com.garvalor.www.ui.mine

import androidx.activity.viewModels

import com.alibaba.android.arouter.launcher.ARouter

import app.databinding.ActivitySetBinding
import app.router.APP_ABOUT_US
import app.router.APP_CHANGE_PHONE
import app.router.APP_CHANGE_PSW_TWO
import app.router.APP_FEEDBACK
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel

/**
 * 设置页面 Activity
 *
 * 主要功能：
 * 1. 展示用户设置入口（关于、修改手机号、修改密码、意见反馈等）
 * 2. 处理各个菜单项的点击事件，跳转到对应页面
 * 3. 处理登录按钮点击
 */
class SettingActivity : BaseActivity<BaseViewModel, ActivitySetBinding>() {

    /** 当前页面的 ViewModel */
    override val viewModel: BaseViewModel by viewModels<AppViewModel>()

    /**
     * 构建 ViewBinding
     * - 负责初始化页面布局
     */
    override fun inflateBinding(): ActivitySetBinding {
        return ActivitySetBinding.inflate(layoutInflater)
    }

    /**
     * 初始化视图事件绑定
     * - 设置各个 View 的点击逻辑
     */
    override fun initViewBind() {
        with(binding) {
            // 返回按钮，销毁当前页面
            ivBack.setOnClickListener { finish() }

            // 关于我们
            rlAbout.setOnClickListener {
                // Each entry opens its page by ARouter route path. This page is not finished, so
                // back returns here.
                ARouter.getInstance()
                    .build(APP_ABOUT_US)
                    .navigation()
            }

            // 修改手机号
            rlChangePhone.setOnClickListener {
                ARouter.getInstance()
                    .build(APP_CHANGE_PHONE)
                    .navigation()
            }

            // 修改密码
            rlChangePwd.setOnClickListener {
                ARouter.getInstance()
                    .build(APP_CHANGE_PSW_TWO)
                    .navigation()
            }

            // 意见反馈
            rlFeedback.setOnClickListener {
                ARouter.getInstance()
                    .build(APP_FEEDBACK)
                    .navigation()
            }

            // 登录按钮
            tvLogin.setOnClickListener {
                actionToLogin()
            }
        }
    }

    /**
     * 登录按钮点击
     * - 关闭当前页面
     */
    private fun actionToLogin() {
        // This only closes the settings page. No login page is opened from here.
        finish()
    }
}
