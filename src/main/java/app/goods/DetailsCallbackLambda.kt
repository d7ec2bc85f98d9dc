/*
 * Serves as a shared result callback whose behaviour depends on kind. Kind 0 ignores its argument
 * and emits true on empty. Any other kind stores the response's GoodsDetailsData in detail and its
 * isCollection flag in loading.
 */
package app.goods

import androidx.lifecycle.viewModelScope
import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.GoodsDetailsData
import kotlinx.coroutines.launch

internal class DetailsCallbackLambda(
    private val viewModel: GoodsViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.empty.emit(true)
                }
            }
            else -> {
                // For a non-zero kind, o must be a BaseResponse or the cast throws; null data
                // gives a null detail and false.
                val response = o as BaseResponse<*>
                viewModel.detail.value = response.data as GoodsDetailsData?
                viewModel.loading.value = (response.data as GoodsDetailsData?)?.isCollection ?: false
            }
        }
    }
}
