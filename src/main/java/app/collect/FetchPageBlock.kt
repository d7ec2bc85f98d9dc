/*
 * Reads viewModel.page when run, not when built, and fetches that collection page through the
 * repository's safeApiCall.
 */
package app.collect

import app.api.requests.collectionPage

class FetchPageBlock(val viewModel: ListViewModel) : suspend () -> Any? {

    override suspend fun invoke(): Any? = with(viewModel.repository) {
        val page = viewModel.page
        safeApiCall {
            collectionPage(page)
        }
    }
}
