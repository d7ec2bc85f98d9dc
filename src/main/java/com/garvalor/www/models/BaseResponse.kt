/*
 * Response envelope whose success depends only on its code string.
 */
package com.garvalor.www.models

data class BaseResponse<T>(
    val code: String,
    val message: String?,
    val data: T?
) {
    val isSuccess: Boolean get() = code == "00000"
}
