package app.collect

import android.content.Context
import android.net.Uri
import app.api.requests.AuthRepository
import app.viewmodel.BaseViewModel
import com.garvalor.www.models.data.UploadResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

class UploadViewModel(val repository: AuthRepository) : BaseViewModel() {

    private val urls = MutableStateFlow<List<String>>(emptyList())
    /**
     * These getters hand out the mutable flows themselves, so callers can write to them directly.
     */
    fun getUrls(): MutableStateFlow<List<String>> = urls
    @get:JvmName("eventsFlow") val events = MutableSharedFlow<Any>()
    fun getEvents(): MutableSharedFlow<Any> = events
    @get:JvmName("uiStateFlow") val uiState = MutableStateFlow<UploadState>(UiState.Idle)
    fun getUiState(): MutableStateFlow<UploadState> = uiState
    val uploadedList = MutableStateFlow<List<String>>(emptyList())

    // The names FeedbackActivity and its helpers read.
    val eventsView: MutableSharedFlow<Any> get() = events

    val uiStateView: MutableStateFlow<UploadState> get() = uiState

    val uploadedListView: MutableStateFlow<List<String>> get() = uploadedList

    // Asks for count upload addresses; FeedbackStateCoroutine then puts the files.
    suspend fun uploadMultiFile(count: Int) = UploadFlowCoroutine(this, count).invoke(viewModelScope)

    // Returns the object URL on success, null on any failure
    suspend fun uploadImage(context: Context, uri: Uri, item: UploadResult.UploadResultItem): String? {
        return try {
            // The uri content is copied to a file because asRequestBody reads from a File.
            val file = UriCacheCopier.copyUriToTempFile(context, uri)
            // Every upload is labelled image/jpeg, whatever the source type.
            val mediaType = "image/jpeg".toMediaType()
            val requestBody = file.asRequestBody(mediaType)
            // The PUT target is item.uploadUrl. The returned URL is item.objectUrl and is not read
            // from the response.
            val response = try {
                repository.apiService().uploadFile(item.uploadUrl, requestBody)
            } finally {
                // The temporary copy goes once the upload has run, whether it succeeded or not.
                file.delete()
            }
            if (response.isSuccessful) {
                item.objectUrl
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
