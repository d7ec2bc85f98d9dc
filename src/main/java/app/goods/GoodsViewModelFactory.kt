package app.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsViewModelFactory : ViewModelProvider.Factory {
    /**
     * Always builds GoodsViewModel(), whatever modelClass is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GoodsViewModel() as T
}
