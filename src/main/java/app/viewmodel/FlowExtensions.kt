package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the flow while the owner is at least STARTED.
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    owner.lifecycleScope.launch { RepeatOnLifecycleCoroutine(owner, this@collectWhenStarted, block).run() }
}
