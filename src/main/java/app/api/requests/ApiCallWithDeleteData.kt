/*
 * Sends the DeletData payload unmodified to deleteCollection on the API service.
 */
package app.api.requests

import com.garvalor.www.models.data.DeletData

suspend fun ApiCallWithDeleteData(repository: AuthRepository, data: DeletData) = repository.apiService().deleteCollection(data)
