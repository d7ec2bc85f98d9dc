package app.collect

import kotlinx.coroutines.CoroutineScope

// Clears all four state flags of the view model, one after the other.
class FlowResetLambda(private val viewModel: ChangePhoneViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // StateFlow only notifies collectors when the value changes, so flags that are already
        // false produce no new emission.
        viewModel.refreshing.emit(false)
        viewModel.loadingMore.emit(false)
        viewModel.noMore.emit(false)
        viewModel.empty.emit(false)
    }
}
