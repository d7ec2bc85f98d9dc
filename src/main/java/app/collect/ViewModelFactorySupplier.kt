/*
 * A top-level supplier that creates a new FeedbackViewModelFactory on each call.
 */
package app.collect

import androidx.lifecycle.ViewModelProvider

val withViewModelFactory: () -> ViewModelProvider.Factory = {
    FeedbackViewModelFactory()
}
