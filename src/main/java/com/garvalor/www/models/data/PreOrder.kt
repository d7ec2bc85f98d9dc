/*
 * An order request with quantity, price id, order type and optional cart lines, each holding an id
 * and a count.
 */
package com.garvalor.www.models.data

data class PreOrder(
    val num: Int=0,
    val priceId: Int=0,
    val orderType: Int=0,
    val shoppingCart: List<ShoppingCart> = emptyList()
) {
    data class ShoppingCart(
        val id: Int = 0,
        val num: Int = 0
    )
}
