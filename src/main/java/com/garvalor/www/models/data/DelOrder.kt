/*
 * Order request value whose cart entries are nested id and count pairs, defaulting to empty.
 */
package com.garvalor.www.models.data

data class DelOrder(
    val addressId: Int = 0,
    val num: Int = 0,
    val orderType: Int = 0,
    val priceId: Int = 0,
    val shoppingCart: List<ShoppingCart> = listOf()
) {
    /**
     * Compared by value on id and num.
     */
    data class ShoppingCart(
        val id: Int = 0,
        val num: Int = 0
    )
}
