package app.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsViewModelFactory : ViewModelProvider.Factory {
    /**
     * Always builds GoodsViewModel(0), whatever modelClass is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GoodsViewModel(0) as T
}
