/*
 * Koin factory that builds the Retrofit instance from the scope's OkHttpClient and the App's base
 * URL, with Gson for JSON conversion and ApiResponseAdapter as the call adapter factory.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import com.google.gson.Gson
import com.melvemex.grannyhorrormcpe.App
import com.melvemex.grannyhorrormcpe.api.response.ApiResponseAdapter
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): Retrofit {
        val client: OkHttpClient = scope.get(OkHttpClient::class, null, null)
        val app: Application = scope.get(Application::class, null, null)
        return AppModules.run {
            val appConfig = (app as App)
            Retrofit.Builder()
                    .baseUrl("${appConfig.getBaseUrl()}api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(ApiResponseAdapter())
                    .build()
        }
    }
}
