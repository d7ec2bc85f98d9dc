package app.api.requests

/**
 * One page of goods: a null categoryId, keywords, type or sort is sent empty, which the server reads
 * as "all" / "no order".
 */
suspend fun SearchRequest(
    repository: AuthRepository,
    categoryId: String?,
    keywords: String?,
    type: String?,
    sort: String?,
    page: Int?,
    pageSize: Int?,
) = repository.apiService().getGoodsList(categoryId ?: "", keywords ?: "", type ?: "", sort ?: "", page, pageSize)
