/*
 * On success, shows a toast, saves the phone field's text under "phone" through Navigator, then
 * finishes the activity.
 */
package app.collect

import app.prefs.Navigator
import com.garvalor.www.ui.mine.ChangePhoneActivity

internal class PhoneChangedHandler(private val activity: ChangePhoneActivity) :
    suspend (Boolean) -> Unit {

    override suspend fun invoke(success: Boolean) {
        if (success) {
            activity.showToast("手机号修改成功")
            Navigator.save(activity.binding.phoneInput.text.toString(), "phone")
            activity.finish()
        }
    }
}
