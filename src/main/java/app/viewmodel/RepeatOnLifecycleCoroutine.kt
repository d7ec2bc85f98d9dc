/*
 * Collects a flow into a handler only while the owner is at least STARTED. collectLatest cancels a
 * handler that is still running when a newer value arrives.
 */
package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatOnLifecycleCoroutine<T>(
    private val owner: LifecycleOwner,
    private val flow: Flow<T>,
    private val block: suspend (T) -> Unit
) {
    // 仅在 STARTED 及以上状态时收集 flow，离开该状态时取消收集。
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(block)
        }
    }
}
