package app.home

import com.garvalor.www.models.BaseResponse

/** Writes a config response into the matching flow / live data by type. */
internal class ConfigResultHandler(private val viewModel: ConfigViewModel, private val kind: Int) :
    (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        // Kind 0 fills detail; any other kind fills orders and clears the loading flag.
        when (kind) {
            0 -> viewModel.mutableDetail.value = response.data
            else -> { viewModel.mutableOrders.value = response.data; viewModel.mutableLoading.value = false }
        }
    }
}
