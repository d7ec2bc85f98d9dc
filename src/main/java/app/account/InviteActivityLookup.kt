/*
 * Lazy value source for InviteActivity. Kind 0 gives its ViewModel store and kind 1 its default
 * creation extras. Any other kind gives the intent's "type" extra, which defaults to 0, or null
 * when there is no intent.
 */
package app.account

import com.garvalor.www.ui.login.InviteActivity

internal class InviteActivityLookup(
    private val activity: InviteActivity,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                this.activity.viewModelStore
            }

            1 -> this.activity.defaultViewModelCreationExtras
            else -> this.activity.intent?.getIntExtra("type", 0)
        }
    }
}
