/*
 * Supplies either the ChangePwdActivity's ViewModel store (index 0) or its default creation extras
 * (any other index) as a no-argument function.
 */
package app.account

import com.garvalor.www.ui.login.ChangePwdActivity

internal class ActivityViewModelLookup(
    private val activity: ChangePwdActivity,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.index) {
            0 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
