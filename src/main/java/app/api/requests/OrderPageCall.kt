package app.api.requests

/**
 * keyword is the order-status filter ("" all, "1,2" several); page is 1-based.
 */
suspend fun OrderPageCall(repository: AuthRepository, keyword: String, page: Int) =
    repository.apiService().getOrderList(keyword, page)
