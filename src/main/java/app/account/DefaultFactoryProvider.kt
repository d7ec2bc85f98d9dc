/*
 * Function object that returns the register activity's default view-model provider factory on each
 * call.
 */
package app.account

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.login.RegisterActivity

class DefaultFactoryProvider(private val activity: RegisterActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
