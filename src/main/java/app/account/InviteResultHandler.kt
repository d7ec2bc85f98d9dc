/*
 * Callback taking a code and an optional message, sent by kind to the matching view model. Kind 0
 * and unknown kinds pass both to emitMessage. Kind 1 clears ConfigViewModel's detail and its
 * loading flag, and kinds 2 and 3 clear ListViewModel's loading flag.
 */
package app.account

import app.collect.ListViewModel as CollectViewModel
import app.collect.ListViewModel
import app.home.ConfigViewModel
import app.viewmodel.BaseViewModel

class InviteResultHandler(
    private val target: BaseViewModel,
    private val kind: Int
) : Function2<String, String?, Unit> {
    override fun invoke(code: String, message: String?) {
        when (kind) {
            0 -> (target as InviteViewModel).emitMessage(code, message)
            1 -> {
                (target as ConfigViewModel).mutableDetail.value = null
                target.mutableLoading.value = false
            }

            // CollectViewModel is an import alias of ListViewModel, so kinds 2 and 3 do the same
            // thing.
            2 -> (target as ListViewModel).loadingState.value = false
            3 -> (target as CollectViewModel).loadingState.value = false
            else -> target.emitMessage(code, message)
        }
    }
}
