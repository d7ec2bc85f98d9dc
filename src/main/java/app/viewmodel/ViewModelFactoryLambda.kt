/*
 * Returns the activity's own default ViewModelProvider.Factory on each call and creates no factory
 * itself.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider

// 提供 Activity 的默认 ViewModel 工厂。
class ViewModelFactoryLambda(
    private val activity: BaseActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
