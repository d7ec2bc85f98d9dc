/*
 * Builds an ApiService from the shared Retrofit in RetrofitHolder, and BaseRepository uses it as
 * its lazy initializer.
 */
package app.viewmodel

import app.network.ApiService
import app.network.RetrofitHolder

// 通过共享的 Retrofit 实例创建 ApiService。
object ApiServiceFactory : () -> ApiService {
    override fun invoke(): ApiService {
        return RetrofitHolder.retrofit.value.create(ApiService::class.java)
    }
}
