package com.melvemex.grannyhorrormcpe.injection

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope

object HttpClientProvider :
        Function2<Scope, org.koin.core.parameter.a, OkHttpClient> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): OkHttpClient {
        val loggingInterceptor: HttpLoggingInterceptor =
                scope.a(
                        HttpLoggingInterceptor::class,
                        null,
                        null
                )
        val authInterceptor: Interceptor = scope.a(Interceptor::class, null, null)
        // loads the module object
        NetworkModule
        // Interceptors run in the order added, so logging sees the request before the auth header
        // is attached and will not show it.
        return OkHttpClient.Builder().apply { addInterceptor(loggingInterceptor);addInterceptor(authInterceptor); }.build()
    }
}
