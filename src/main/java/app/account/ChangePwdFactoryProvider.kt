/*
 * Returns the ChangePwdActivity's default ViewModelProvider.Factory, read from the activity at the
 * moment it is invoked.
 */
package app.account

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.login.ChangePwdActivity

internal class ChangePwdFactoryProvider(
    private val activity: ChangePwdActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
