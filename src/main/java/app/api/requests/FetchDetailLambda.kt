package app.api.requests

/**
 * The details of one goods, by the id the details page was opened with.
 */
suspend fun FetchDetailLambda(repository: AuthRepository, goodsId: String) =
    repository.apiService().getGoodsInfo(goodsId)
