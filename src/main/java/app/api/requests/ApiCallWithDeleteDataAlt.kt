/*
 * Sends the same DeletData payload type to deleteFootprint rather than deleteCollection.
 */
package app.api.requests

import com.garvalor.www.models.data.DeletData

suspend fun ApiCallWithDeleteDataAlt(repository: AuthRepository, data: DeletData) = repository.apiService().deleteFootprint(data)
