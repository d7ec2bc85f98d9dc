/*
 * Outcome of a request: a payload with a code and message, an error, or loading.
 */
package com.garvalor.www.models

sealed class ApiResult<out T> {
    data class Success<T>(
        val data: T,
        val code: String,
        val message: String?
    ) : ApiResult<T>()

    data class Error(
        val code: String,
        val message: String?
    ) : ApiResult<Nothing>()

    object Loading : ApiResult<Nothing>()
}
