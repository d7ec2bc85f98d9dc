package app.api.requests

/**
 * The favourites page (the name says footprint, the list is the collection list).
 */
suspend fun AuthRepository.goodsFootprint(page: Int) = ApiCallWithAccountId(this, page)
