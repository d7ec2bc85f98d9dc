/*
 * Shows the about screen. inflateBinding inflates the layout and checks that seven views exist,
 * but keeps only the back arrow and the two rows in AboutBinding. setupViews then wires each row
 * to an AboutClickListener built with code 0 or 1, makes the back arrow finish the activity, and
 * fills the version label from the installed package's versionName.
 */
package com.garvalor.www.ui.mine

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.viewmodel.AppViewModel
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import androidx.viewbinding.ViewBinding
import app.databinding.AboutBinding
import app.collect.AboutClickListener
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder

class AboutActivity : BaseActivity() {

    private val viewModel: AppViewModel by viewModels()

    // Binds the layout's views, failing on any missing required view
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_about, null, false)
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID and the exception below can name it; e.g. a layout without tv_protocol fails
        // with tv_protocol's resource name.
        var id = ViewIds.iv_back
        val ivBack = ViewFinder.findChildViewById(id, view) as ImageView?
        if (ivBack != null) {
            id = ViewIds.rl_about
            val rlAbout = ViewFinder.findChildViewById(id, view) as RelativeLayout?
            if (rlAbout != null) {
                id = ViewIds.rl_protocol
                val rlProtocol = ViewFinder.findChildViewById(id, view) as RelativeLayout?
                if (rlProtocol != null) {
                    id = ViewIds.tv_about
                    // These four text views are only checked for presence; none of them is passed
                    // to the binding.
                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                        id = ViewIds.tv_protocol
                        if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                            id = ViewIds.tv_title
                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                id = ViewIds.tv_version
                                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                    return AboutBinding(view as LinearLayout, ivBack, rlAbout, rlProtocol)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric ID into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): BaseViewModel {
         return viewModel
    }

    override fun setupViews() {
        // 隐私协议
        (binding as AboutBinding).rlAbout.setOnClickListener(AboutClickListener(this, 0))

        // 用户服务协议
        (binding as AboutBinding).rlProtocol.setOnClickListener(AboutClickListener(this, 1))

        (binding as AboutBinding).ivBack.setOnClickListener {

            finish()
        }
        // tv_version is not held in AboutBinding, so it is looked up by ID; the label is "V"
        // followed by versionName, e.g. a versionName of 2.1 shows V2.1.
        findViewById<TextView>(ViewIds.tv_version).text =
            "V" + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
