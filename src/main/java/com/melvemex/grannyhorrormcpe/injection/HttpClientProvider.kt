/*
 * Koin factory that builds an OkHttpClient with the scope's logging interceptor and its
 * Interceptor binding, both added as application interceptors.
 */
package com.melvemex.grannyhorrormcpe.injection

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientProvider :
        Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): OkHttpClient {
        val loggingInterceptor: HttpLoggingInterceptor =
                scope.get(
                        HttpLoggingInterceptor::class,
                        null,
                        null
                )
        val authInterceptor: Interceptor = scope.get(Interceptor::class, null, null)
        // loads the module object
        AppModules
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees and logs each request before the auth interceptor adds its header.
        return OkHttpClient.Builder().apply { addInterceptor(loggingInterceptor);addInterceptor(authInterceptor); }.build()
    }
}
