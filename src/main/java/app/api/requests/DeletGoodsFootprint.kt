package app.api.requests

import com.garvalor.www.models.data.DeletData

/**
 * Deletes favourites (delCollection), as the favourites screen names it.
 */
suspend fun AuthRepository.deletGoodsFootprint(data: DeletData) = ApiCallWithDeleteData(this, data)
