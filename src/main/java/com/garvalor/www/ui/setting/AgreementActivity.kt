/*
 * Shows one of four HTML texts from ViewFinder.config on a screen with a title and a body, chosen
 * by the int extra "agreement_type". inflateBinding checks that the back icon, content and title
 * views exist. setupViews wires the back icon and fills the title and body for the chosen type.
 */
package com.garvalor.www.ui.setting

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.databinding.ActivityTextBinding
import androidx.core.text.HtmlCompat
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding

class AgreementActivity : BaseActivity() {
    private val viewModel: AppViewModel by viewModels()

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_text, null, false)
        // 逐个检查布局中必需的控件，缺失时报出对应的 ID
        var id = ViewIds.iv_back
        val ivBack = ViewFinder.findChildViewById(id, view) as ImageView?
        if (ivBack != null) {
            id = ViewIds.tvContent
            val tvContent = ViewFinder.findChildViewById(id, view) as TextView?
            if (tvContent != null) {
                id = ViewIds.tv_title
                val tvTitle = ViewFinder.findChildViewById(id, view) as TextView?
                if (tvTitle != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return ActivityTextBinding(view as LinearLayout, ivBack, tvContent, tvTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun setupViews() {
        val binding = binding as ActivityTextBinding

        binding.ivBack.setOnClickListener {
            // 返回button
            finish()
        }
        // 获取协议类型
        val agreementType = intent.getIntExtra("agreement_type", 1)
        when (agreementType) {
            1 -> {
                binding.tvTitle.text = "隐私协议"
                // Legacy mode separates block-level HTML elements with blank lines.
                binding.tvContent.text = HtmlCompat.fromHtml(ViewFinder.config.privacyAgreement, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            2 -> {
                binding.tvTitle.text = "用户服务协议"
                binding.tvContent.text = HtmlCompat.fromHtml(ViewFinder.config.userAgreement, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            3 -> {
                binding.tvTitle.text = "关于我们"
                binding.tvContent.text = HtmlCompat.fromHtml(ViewFinder.config.aboutUs, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            4 -> {
                binding.tvTitle.text = "客服中心"
                binding.tvContent.text = HtmlCompat.fromHtml(ViewFinder.config.customerService, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
