package com.garvalor.www.ui.mine

import androidx.activity.viewModels

import app.databinding.ActivitySetBinding
import app.collect.SettingClickListener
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
class SettingActivity : BaseActivity() {

    /** 当前页面的 ViewModel */
    @get:JvmName("appViewModel")
    private val viewModel: BaseViewModel by viewModels<AppViewModel>()
    override fun getViewModel() = viewModel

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
    override fun setupViews() {
        with(binding as ActivitySetBinding) {
            // 返回按钮，销毁当前页面
            ivBack.setOnClickListener { finish() }

            // 关于我们
            rlAbout.setOnClickListener {
                // Each entry opens its page through SettingClickListener. This page is not
                // finished, so back returns here.
                SettingClickListener(this@SettingActivity, 2).onClick(it)
            }

            // 修改手机号
            rlChangePhone.setOnClickListener {
                SettingClickListener(this@SettingActivity, 5).onClick(it)
            }

            // 修改密码
            rlChangePwd.setOnClickListener {
                SettingClickListener(this@SettingActivity, 4).onClick(it)
            }

            // 意见反馈
            rlFeedback.setOnClickListener {
                SettingClickListener(this@SettingActivity, 3).onClick(it)
            }

            // 登录按钮
            tvLogin.setOnClickListener {
                actionToLogin()
            }
        }
    }

    /**
     * 登录按钮点击
     * - 退出登录
     */
    private fun actionToLogin() {
        // Logs out: user and token cleared, the login page opened and this page closed.
        SettingClickListener(this, 1).onClick(null)
    }
}
