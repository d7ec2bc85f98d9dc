package search.history

import app.api.requests.SearchRequest

/**
 * Loads one page of search results, 20 items per page, through the view model's repository.
 */
class SearchPageLoader(
    private val viewModel: SearchViewModel,
    private val keyword: String?,
    private val category: String?,
    private val optionalId: Int?,
    private val filter: String?,
    private val page: Int,
) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.goodsRepository
        // A null optionalId stays null instead of becoming the text "null".
        val optionalIdText = optionalId?.toString()
        // The repository is passed into its own request, and the page size is fixed.
        return repository.safeApiCall { SearchRequest(repository, keyword, category, optionalIdText, filter, page, 20) }
    }
}
