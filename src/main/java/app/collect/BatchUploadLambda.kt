/*
 * Uploads each Uri in list order, pairing it with the itemList entry at the same index, and moves
 * uiState through Progress counts as each upload ends. It then stores the non-null object URLs in
 * uploadedList. Success comes only when every upload returned a URL, and anything else gives
 * Error. itemList must be at least as long as uriList; a shorter list throws inside the try and
 * ends in the generic Error.
 */
package app.collect

import android.content.Context
import android.net.Uri
import com.garvalor.www.models.data.UploadResult
import kotlinx.coroutines.CoroutineScope

class BatchUploadLambda(
    private val viewModelRef: UploadViewModel,
    private val uriList: ArrayList<Uri>,
    private val appContext: Context,
    private val itemList: List<UploadResult.UploadResultItem>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run as a function type, the scope is ignored and the work is handed to the no-argument
     * invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val uiState = viewModelRef.getUiState()
        uiState.value = UiState.Progress(0, uriList.size)

        try {
            val results: List<String?> = uriList
                .withIndex()
                .map { (index, uri) ->
                    val item = itemList[index]
                    val objectUrl = viewModelRef.uploadImage(appContext, uri, item)
                    uiState.value = UiState.Progress(index + 1, uriList.size)
                    objectUrl
                }

            // Failed uploads yield null and are left out here
            val validResults = results.filterNotNull()
            viewModelRef.uploadedList.value = validResults

            // With 3 Uris where the second returns null, validResults holds 2 entries, 2 != 3, so
            // the partial-failure Error is set even though uploadedList still holds the two URLs.
            if (validResults.size == uriList.size) {
                uiState.value = UiState.Success
            } else {
                uiState.value = UiState.Error("部分文件上传失败")
            }
        } catch (e: Exception) {
            uiState.value = UiState.Error("上传失败: ${e.message}")
        }
    }
}
