/*
 * Removes one goods id by wrapping it in a single-element list inside DeletData.
 */
package app.api.requests

import com.garvalor.www.models.data.DeletData

suspend fun AuthRepository.removeFromCollection(goodsId: String) =
    apiService().deleteCollection(DeletData(arrayListOf(goodsId)))
