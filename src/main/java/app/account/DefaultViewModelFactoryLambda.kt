package app.account

import com.garvalor.www.ui.login.LoginActivity

// Supplies the activity's default view model factory.
class DefaultViewModelFactoryLambda(private val activity: LoginActivity) : () -> Any? {
    /**
     * Read on every call, so it always reflects the activity's current factory.
     */
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
