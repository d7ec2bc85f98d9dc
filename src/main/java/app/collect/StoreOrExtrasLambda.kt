package app.collect

import com.garvalor.www.ui.mine.FootprintActivity

// Kind 0 supplies the view model store, any other kind the creation extras.
class StoreOrExtrasLambda(private val activity: FootprintActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0, including negative values, falls through to the creation extras.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
