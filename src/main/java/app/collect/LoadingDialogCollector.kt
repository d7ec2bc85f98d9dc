/*
 * Mirrors the loading flag in OrderListFragment: true opens a loading dialog, and false dismisses
 * the dialog and stops the swipe spinner.
 */
package app.collect

import app.databinding.OrderListBinding
import app.dialog.DialogFactory

class LoadingDialogCollector(val fragment: OrderListFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loading: Boolean) {
        if (loading) {
            with(fragment.binding as OrderListBinding) {
                // No dialog opens while the swipe spinner shows, and repeated true values don't
                // stack dialogs.
                if (!swipeRefresh.isRefreshing && fragment.loadingDialog == null) {
                    fragment.loadingDialog = DialogFactory.createLoadingDialog(
                        fragment.requireContext()
                    )
                }
            }
            return
        }
        fragment.loadingDialog?.dismiss()
        // Clearing the field lets the next true value create a fresh dialog.
        fragment.loadingDialog = null
        with(fragment.binding as OrderListBinding) {
            swipeRefresh.isRefreshing = false
        }
    }
}
