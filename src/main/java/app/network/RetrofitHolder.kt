/*
 * Shares one OkHttpClient carrying AuthInterceptor and a Retrofit built lazily.
 */
package app.network

import okhttp3.OkHttpClient

object RetrofitHolder {
    val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build()
    val retrofit = lazy(RetrofitFactory)
}
