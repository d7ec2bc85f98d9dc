package com.garvalor.www.ui.mine

/**
 * The upload result kinds FeedbackActivity shows.
 */
sealed class ApiResponse {
    object loading : ApiResponse()

    object Success : ApiResponse()

    class error(val message: String?) : ApiResponse()
}
