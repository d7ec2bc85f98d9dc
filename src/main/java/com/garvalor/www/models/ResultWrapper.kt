/*
 * Two-case result: either a value or an error message.
 */
package com.garvalor.www.models

/**
 * 统一结果包装类
 */
sealed class ResultWrapper<out T> {
    data class Success<T>(val value: T) : ResultWrapper<T>()
    data class Error(val message: String) : ResultWrapper<Nothing>()
}
