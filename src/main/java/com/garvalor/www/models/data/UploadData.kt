/*
 * Holds content-type and extension pairs, with every field defaulted so instances can be built
 * without arguments.
 */
package com.garvalor.www.models.data

data class UploadData(
    var `data`: List<Data> = listOf()
){
    data class Data(
        val contentType: String = "",
        val extension: String = ""
    )
}
