/*
 * Pairs an address id with a pre-order id, both defaulting to zero.
 */
package com.garvalor.www.models.data

data class AddOrderData(
    val addressId: Int = 0,
    val preOrderId: Int = 0
)
