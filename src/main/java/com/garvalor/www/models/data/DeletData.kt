/*
 * Wraps a list of goods ids, held as strings, empty by default.
 */
package com.garvalor.www.models.data

data class DeletData(
    val goodsIds: List<String> = listOf()
)
