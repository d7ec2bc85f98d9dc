/*
 * Lets the user replace the phone number stored under the "phone" key in PrefsHolder.sp.
 * setupViews shows a stored number in a locked field and adds watchers that enable the confirm
 * button only while both the phone and code fields hold text. It also hands the get-code and
 * confirm buttons to ChangePhoneClickListener with steps 1 and 2. observeViewModel collects the
 * ChangePhoneViewModel's flows: messages and sent codes become toasts, resetInputs clears and
 * unlocks the phone field, and a changed number is written back to the same preference key and
 * announced. A CountDownTimer kept in the get-code button's tag is cancelled on destroy, and the
 * view model's flow state is reset on every pause.
 */
package com.garvalor.www.ui.mine

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseActivity
import app.viewmodel.collectWhenStarted
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import app.databinding.ChangePhoneBinding
import app.collect.ChangePhoneViewModel
import app.collect.ChangePhoneClickListener
import app.collect.CodeSentToast
import app.collect.PhoneChangedHandler
import app.collect.PhoneInputReset
import app.collect.ViewModelFactoryLambda
import app.collect.getCode
import app.collect.confirm
import app.collect.flowReset
import app.common.PrefsHolder
import app.main.LayoutIds
import app.main.ViewIds
import views.ViewFinder

class ChangePhoneActivity : BaseActivity() {

    /**
     * The view model comes from ViewModelFactoryLambda; the JvmName keeps this property's getter
     * from clashing on the JVM with the getViewModel function below.
     */
    @get:JvmName("changePhoneViewModel") val viewModel: ChangePhoneViewModel by viewModels { ViewModelFactoryLambda() as ViewModelProvider.Factory }

    var step = 1
    var phone = ""

    // Binds the layout's views, failing on any missing required view
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_change_phone, null, false)
        // As in the other bindings, id tracks the view being looked up, so a failed lookup is
        // named in the exception below.
        var id = ViewIds.et
        val et = ViewFinder.findChildViewById(id, view) as EditText?
        if (et != null) {
            id = ViewIds.et_phone
            val etPhone = ViewFinder.findChildViewById(id, view) as EditText?
            if (etPhone != null) {
                id = ViewIds.iv_back
                val ivBack = ViewFinder.findChildViewById(id, view) as ImageView?
                if (ivBack != null) {
                    id = ViewIds.tv_change
                    val tvChange = ViewFinder.findChildViewById(id, view) as TextView?
                    if (tvChange != null) {
                        id = ViewIds.tv_get_code
                        val tvGetCode = ViewFinder.findChildViewById(id, view) as TextView?
                        if (tvGetCode != null) {
                            id = ViewIds.tv_title
                            // tv_title and tv_title2 are only checked for presence, while
                            // tv_title1 is kept in the binding.
                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                id = ViewIds.tv_title1
                                val tvTitle1 = ViewFinder.findChildViewById(id, view) as TextView?
                                if (tvTitle1 != null) {
                                    id = ViewIds.tv_title2
                                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                        return ChangePhoneBinding(
                                            view as LinearLayout, et, etPhone, ivBack, tvChange, tvGetCode, tvTitle1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getViewModel(): ChangePhoneViewModel {
        return viewModel
    }

    override fun setupViews() {

        (binding as ChangePhoneBinding).ivBack.setOnClickListener {
            finish()
        }

        // Saved phone number from preferences
        val savedPhone = PrefsHolder.sp.getString("phone", "") ?: ""
        // getString falls back to the empty default when the key is absent, and ?: covers a null
        // result, so only a stored non-empty number fills and locks the field.
        if (savedPhone.isNotEmpty()) {
            (binding as ChangePhoneBinding).etPhone.setText(savedPhone)
            (binding as ChangePhoneBinding).etPhone.isEnabled = false
        }

        // Text watchers for input validation
        (binding as ChangePhoneBinding).et.addTextChangedListener(codeWatcher)
        (binding as ChangePhoneBinding).etPhone.addTextChangedListener(phoneWatcher)

        // Get verification code click listener
        (binding as ChangePhoneBinding).tvGetCode.setOnClickListener {

            viewModel.getCode()
        }

        // Confirm button click listener
        (binding as ChangePhoneBinding).tvChange.setOnClickListener {

            // Trimmed so that spaces around the typed code are not passed on.
            viewModel.confirm((binding as ChangePhoneBinding).et.text.toString().trim())

        }
        // The two steps (code to the current phone and its check, then code to the new phone and
        // the change) run through ChangePhoneClickListener.
        (binding as ChangePhoneBinding).tvGetCode.setOnClickListener(ChangePhoneClickListener(this, 1))
        (binding as ChangePhoneBinding).tvChange.setOnClickListener(ChangePhoneClickListener(this, 2))
    }

    /**
     * Both watchers act only after each edit, and each one calls updateSubmitState, so typing in
     * either field re-evaluates the confirm button.
     */
    val codeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }
    }

    val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateSubmitState()
        }
    }

    /**
     * The safe cast skips cancelling when the get-code button's tag is null or holds something
     * other than a CountDownTimer; the timer is cancelled before super.onDestroy runs.
     */
    override fun onDestroy() {
        ((binding as ChangePhoneBinding).tvGetCode.tag as? CountDownTimer)?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

            // flowReset is a suspend call, so it is launched in the view model's scope rather than
            // called directly; this happens on every pause, not only when the screen is left.
            viewModel.viewModelScope.launch {
                viewModel.flowReset()
            }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Four of the base view model's flows each get a collector object built around this
        // activity; the refreshing and loading-more flows share the same handler type.
        viewModel.refreshingView.collectWhenStarted(this, CodeSentToast(this))
        viewModel.loadingMoreView.collectWhenStarted(this, CodeSentToast(this))
        viewModel.emptyView.collectWhenStarted(this, PhoneInputReset(this))
        viewModel.noMoreView.collectWhenStarted(this, PhoneChangedHandler(this))

        viewModel.message.collectWhenStarted(this) { message ->
            message?.let {

                // Each message closes the loading indicator before its toast, and clearCodeSent is
                // then called on the view model.
                viewModel.hideLoading()

                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                viewModel.clearCodeSent()
            }
        }

        // Observe resetInputs flag
        viewModel.resetInputs.collectWhenStarted(this) { shouldReset ->
            if (shouldReset) {
                // Reset phone input field
                (binding as ChangePhoneBinding).etPhone.text.clear()
                (binding as ChangePhoneBinding).etPhone.isEnabled = true
            }
        }

        // Handle code sent notification
        viewModel.codeSent.collectWhenStarted(this) { phone ->
            phone?.let {
                // Show toast message
                Toast.makeText(this, "验证码已发送至 $phone", Toast.LENGTH_SHORT).show()
            }
        }

        // Handle phone successfully changed
        viewModel.phoneChanged.collectWhenStarted(this) { phone ->
            phone?.let {
                // Update phone in preferences
                PrefsHolder.sp.edit().putString("phone", it).apply()

                // Show success message
                Toast.makeText(this, "手机号已更新", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {

        /**
         * Example: eleven characters beginning with 1 pass, while ten characters, or eleven
         * beginning with 0, fail; only the length and the first character are checked, so letters
         * after the 1 still pass.
         */
        @JvmStatic
        fun isValidPhone(phone: String): Boolean {
            // 11 characters long and starting with 1
            return phone.length == 11 && phone.startsWith("1")
        }

        /**
         * An extension on the activity, called by both watchers; the confirm button is enabled
         * only when both fields are non-empty, and it is drawn at full opacity when enabled and at
         * half opacity otherwise.
         */
        @JvmStatic
        fun ChangePhoneActivity.updateSubmitState() {
            // A null text counts as empty, because only a true result from isNotEmpty passes; e.g.
            // a filled phone field with an empty code field leaves the button disabled at alpha
            // 0.5.
            val hasPhone = (binding as ChangePhoneBinding).etPhone.text?.isNotEmpty() == true
            val hasCode = (binding as ChangePhoneBinding).et.text?.isNotEmpty() == true
            (binding as ChangePhoneBinding).tvChange.isEnabled = hasPhone && hasCode

            // Alpha follows the enabled state set just above, so the button's look matches whether
            // it can be pressed.
            if ((binding as ChangePhoneBinding).tvChange.isEnabled) {
                (binding as ChangePhoneBinding).tvChange.alpha = 1f
            } else {
                (binding as ChangePhoneBinding).tvChange.alpha = 0.5f
            }
        }
    }
}
