/*
 * Returns the agreement activity's default view model provider factory, reading it again on each
 * invoke.
 */
package app.agreement

import androidx.lifecycle.ViewModelProvider
import com.garvalor.www.ui.setting.AgreementActivity

class AgreementViewModelFactoryLambda(private val activity: AgreementActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
