/*
 * Wraps a single code string, which defaults to empty when not supplied.
 */
package com.garvalor.www.models.data

data class CodeData(
        val code: String = ""
)
