/*
 * Passes the UploadData object to getUploadUrl and returns the service response.
 */
package app.api.requests

import com.garvalor.www.models.data.UploadData

suspend fun ApiCallWithUploadData(repository: AuthRepository, uploadData: UploadData) =
    repository.apiService().getUploadUrl(uploadData)
