package app.collect

import android.net.Uri

/**
 * The feedback upload's state (also called UploadState): idle, the upload addresses received, the
 * files being put, all put, or an error.
 */
sealed class UiState {
    object Idle : UiState()

    data class UploadSuccess(val uploadInfos: List<UploadInfo>) : UiState()

    data class Progress(val current: Int, val total: Int) : UiState()

    object Success : UiState()

    data class Error(val message: String) : UiState()

    // The error text, for the activity's upload toast.
    val error: String? get() = (this as? Error)?.message

    val localImages: List<Uri> get() = emptyList()
}

typealias UploadState = UiState

typealias UploadSuccessState = UiState.UploadSuccess

val IdleState: UiState = UiState.Idle
