package app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory : () -> Retrofit {
    override fun invoke(): Retrofit {
        return Retrofit.Builder()
            // The system property app.baseUrl points the app at another server.
            .baseUrl(System.getProperty("app.baseUrl", "http://203.0.113.10:9602"))
            .client(RetrofitHolder.client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
