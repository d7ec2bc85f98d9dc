/*
 * Supplies the activity's default ViewModel provider factory each time it is invoked, so the
 * lookup happens lazily.
 */
package app.goods

import com.garvalor.www.ui.goods.ClassifyActivity

class ClassifyDefaultFactoryLambda(
    val activity: ClassifyActivity,
) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
