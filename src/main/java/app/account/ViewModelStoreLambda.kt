package app.account

import com.garvalor.www.ui.login.LoginActivity

// Returns the activity's view model store (kind 0) or its default creation extras.
class ViewModelStoreLambda(
    private val activity: LoginActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Any kind other than 0 returns the creation extras, not the store.
     */
    override fun invoke(): Any? = if (kind == 0) activity.viewModelStore else activity.defaultViewModelCreationExtras
}
