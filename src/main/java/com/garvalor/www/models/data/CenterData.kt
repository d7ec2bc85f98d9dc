/*
 * Carries two flags, isPointsCenter and isSign, both defaulting to false.
 */
package com.garvalor.www.models.data

data class CenterData(
    val isPointsCenter: Boolean = false,
    val isSign: Boolean = false
)
