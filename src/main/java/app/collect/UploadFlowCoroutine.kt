/*
 * Asks for upload credentials for count JPEG images. It first resets uiState to IdleState, then
 * sends an UploadData through the repository's safeApiCall. Success sets UploadSuccessState with
 * the returned data, or an empty list when that data is null. Failure sets an Error state with a
 * prefixed message.
 */
package app.collect

import app.api.requests.ApiCallWithUploadData
import com.garvalor.www.models.data.UploadData
import com.garvalor.www.models.data.UploadResult
import kotlinx.coroutines.CoroutineScope
import app.util.MessageUtil
import com.garvalor.www.models.BaseResponse

internal class UploadFlowCoroutine(
    private val viewModel: UploadViewModel,
    private val count: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.value = IdleState
        viewModel.request(
            block = {
                val uploadParams = UploadData().apply {
                    // Holds one identical image/jpeg, jpg entry per image: count 3 gives three
                    // entries and count 0 an empty list.
                    data = List(count) {
                        UploadData.Data("image/jpeg", "jpg")
                    }
                }
                viewModel.repository.safeApiCall { ApiCallWithUploadData(viewModel.repository, uploadParams) }
            },
            onSuccess = { uploadCredentials ->
                viewModel.uiState.value = UploadSuccessState((uploadCredentials as BaseResponse<*>).data as UploadResult? ?: emptyList())
            },
            onError = { code, message ->
                viewModel.uiState.value = UiState.Error(MessageUtil.concat("获取上传凭证失败: ", message))
            }
        )
    }
}
