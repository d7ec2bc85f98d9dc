/*
 * Returns the InviteActivity's default ViewModelProvider.Factory, fetched from the activity each
 * time it is invoked.
 */
package app.account

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.login.InviteActivity

internal class InviteFactoryProvider(
    private val activity: InviteActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
