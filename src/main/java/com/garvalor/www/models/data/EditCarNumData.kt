/*
 * Carries a list of id and num pairs, empty by default.
 */
package com.garvalor.www.models.data

data class EditCarNumData(
    val data: List<Data> = listOf()
) {
    data class Data(
        val id: Int = 0,
        val num: Int = 0
    )
}
