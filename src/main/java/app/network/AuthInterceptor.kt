/*
 * OkHttp interceptor that adds an Authorization Bearer header from the stored token when one is
 * set, and otherwise sends the request unchanged.
 */
package app.network

import app.common.PrefsHolder
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A null or missing token becomes empty, so either case skips the header.
        val token = PrefsHolder.sp.getString("token", "") ?: ""
        if (token.isEmpty()) {
            return chain.proceed(
                chain.request().newBuilder().build()
            )
        }
        val request = chain.request().newBuilder()
        request.addHeader(
            "Authorization",
            "Bearer ${PrefsHolder.sp.getString("token", "") ?: ""}"
        )
        return chain.proceed(request.build())
    }
}
