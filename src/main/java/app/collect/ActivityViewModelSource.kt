/*
 * Supplies CollectActivity's ViewModel inputs lazily: kind 0 returns its viewModelStore, and any
 * other kind returns its default creation extras.
 */
package app.collect

import com.garvalor.www.ui.mine.CollectActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelSource(
    val activity: CollectActivity,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
