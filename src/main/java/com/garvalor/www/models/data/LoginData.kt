/*
 * Holds the token string from login, which is empty by default.
 */
package com.garvalor.www.models.data

data class LoginData(
    val token: String=""
)
