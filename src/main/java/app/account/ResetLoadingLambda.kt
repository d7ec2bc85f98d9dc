/*
 * Resets the view model's loading and success flags to false, loading first.
 */
package app.account

class ResetLoadingLambda(private val viewModel: AccountViewModel) {
    suspend operator fun invoke() {
        viewModel.loading.emit(false)
        viewModel.success.emit(false)
    }
}
