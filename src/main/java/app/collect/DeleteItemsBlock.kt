/*
 * Deletes the given ids on the server: it wraps them in DeletData, runs deleteCollectionItems
 * through the repository's safeApiCall and returns that result.
 */
package app.collect

import app.api.requests.deleteCollectionItems

import com.garvalor.www.models.data.DeletData

class DeleteItemsBlock(
    val viewModel: ListViewModel,
    val ids: List<String>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val data = DeletData(ids)
        return with(viewModel.repository) {
            safeApiCall {
                deleteCollectionItems(data)
            }
        }
    }
}
