package app.collect

/**
 * 凭证已就绪
 */
data class CredentialsReady(val uploadInfos: List<UploadInfo>) : UiState()
