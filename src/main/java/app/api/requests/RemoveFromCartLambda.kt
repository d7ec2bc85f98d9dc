package app.api.requests

import com.garvalor.www.models.data.DeletData

/**
 * Wraps the single id in a one-element list for DeletData.
 */
suspend fun AuthRepository.removeFromCart(id: String) =
    apiService().deleteCollection(DeletData(arrayListOf(id)))
