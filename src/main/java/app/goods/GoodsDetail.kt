package app.goods

/**
 * The goods details model under the name GoodsViewModel and LoadDetailLambda use.
 */
typealias GoodsDetail = com.garvalor.www.models.data.GoodsDetailsData
