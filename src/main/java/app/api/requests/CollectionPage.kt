package app.api.requests

/**
 * One page of the favourites (the collection list).
 */
suspend fun AuthRepository.collectionPage(page: Int) = ApiCallWithAccountId(this, page)
