package app.api.requests

import com.garvalor.www.models.data.DeletData

/**
 * Deletes favourites (delCollection).
 */
suspend fun AuthRepository.deleteCollectionItems(data: DeletData) = ApiCallWithDeleteData(this, data)
