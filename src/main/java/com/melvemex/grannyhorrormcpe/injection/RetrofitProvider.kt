package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import com.google.gson.Gson
import com.melvemex.grannyhorrormcpe.App
import com.melvemex.grannyhorrormcpe.api.response.ApiResponseAdapter
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin factory for Retrofit, using the shared OkHttpClient and the app's base URL.
 */
object RetrofitProvider : Function2<Scope, org.koin.core.parameter.a, Retrofit> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): Retrofit {
        val client: OkHttpClient = scope.a(OkHttpClient::class, null, null)
        val app: Application = scope.a(Application::class, null, null)
        return NetworkModule.run {
            val appConfig = (app as App)
            Retrofit.Builder()
                    .baseUrl("${appConfig.baseUrl}api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(ApiResponseAdapter())
                    .build()
        }
    }
}
