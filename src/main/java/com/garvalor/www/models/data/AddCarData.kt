/*
 * Carries a quantity and a price id, both defaulting to zero.
 */
package com.garvalor.www.models.data

data class AddCarData(
    val num: Int = 0,
    val priceId: Int = 0
)
