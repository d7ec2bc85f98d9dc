/*
 * Stores a successful config response's payload by kind: 0 goes into the detail flow, and any
 * other kind goes into the orders flow and also clears loading.
 */
package app.home

import com.garvalor.www.models.BaseResponse
import com.garvalor.www.models.data.CenterData
import com.garvalor.www.models.data.UserInfoData

/** Writes a config response into the matching flow / live data by type. */
internal class ConfigResultHandler(private val viewModel: ConfigViewModel, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Any result that isn't a BaseResponse throws ClassCastException here.
        val response = result as BaseResponse<*>
        when (kind) {
            0 -> viewModel.mutableDetail.value = response.data as CenterData?
            else -> { viewModel.mutableOrders.value = response.data as UserInfoData?; viewModel.mutableLoading.value = false }
        }
    }
}
