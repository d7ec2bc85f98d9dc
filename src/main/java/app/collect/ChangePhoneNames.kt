package app.collect

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.databinding.ChangePhoneBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// ChangePhoneActivity's views under the names its helpers read from activity.binding.
val ViewBinding.codeInput: EditText get() = (this as ChangePhoneBinding).et
val ViewBinding.phoneInput: EditText get() = (this as ChangePhoneBinding).etPhone
val ViewBinding.phoneLabel: TextView get() = (this as ChangePhoneBinding).tvTitle1
val ViewBinding.getCodeButton: TextView get() = (this as ChangePhoneBinding).tvGetCode

/**
 * Sets one of ChangePhoneViewModel's flags when a code has been sent: 2 the new phone's
 * (loadingMore), otherwise the current phone's (refreshing).
 */
class FlagSetterLambda(private val viewModel: ChangePhoneViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 2) {
            viewModel.loadingMore.value = true
        } else {
            viewModel.refreshing.value = true
        }
        return Unit
    }
}

// The change-phone steps: the code to the current phone, its check, the code to the new phone and
// the change (ChangePhoneViewModel's launch helpers).
suspend fun ChangePhoneViewModel.sendCode() = OldPhoneSmsJob(this)(viewModelScope)

suspend fun ChangePhoneViewModel.verifyCode(code: String) = VerifyOldPhoneCodeLambda(this, code)()

suspend fun ChangePhoneViewModel.sendNewPhoneCode(phone: String) = UpdatePhoneSmsJob(this, phone)(viewModelScope)

suspend fun ChangePhoneViewModel.changePhoneSubmit(phone: String, oldCode: String, code: String) =
    UpdatePhoneLambda(this, phone, oldCode, code)()

suspend fun ChangePhoneViewModel.flowReset() = FlowResetLambda(this)(viewModelScope)

fun ChangePhoneViewModel.getCode() {
    viewModelScope.launch { sendCode() }
}

fun ChangePhoneViewModel.confirm(code: String) {
    viewModelScope.launch { verifyCode(code) }
}

// The other activities' views under the names their helpers read from activity.binding.
val ViewBinding.tvManage get() = (this as app.databinding.CollectBinding).tvManage
val ViewBinding.bottomStub get() = (this as app.databinding.CollectBinding).bottomStub
val ViewBinding.etContent get() = (this as app.databinding.FeedbackBinding).etContent
val ViewBinding.titleBar get() = (this as app.databinding.ActivityFootprintBinding).titleBar
val ViewBinding.stubBottom get() = (this as app.databinding.ActivityFootprintBinding).stubBottom
val ViewBinding.refreshLayout get() = (this as app.databinding.ActivityFootprintBinding).refreshLayout
