/*
 * Returns a register-activity value chosen by type: 0 gives its view-model store, 1 its default
 * creation extras, and any other type the intent's type extra.
 */
package app.account

import com.garvalor.www.ui.login.RegisterActivity

class ActivityStateProvider(private val activity: RegisterActivity, private val type: Int) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        else -> activity.intent?.getIntExtra("type", 0) // 默认取 intent 参数
    }
}
