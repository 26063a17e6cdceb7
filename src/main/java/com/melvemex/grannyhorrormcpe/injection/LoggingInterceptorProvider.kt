/*
 * Koin factory that creates a new HttpLoggingInterceptor on every call.
 */
package com.melvemex.grannyhorrormcpe.injection

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggingInterceptorProvider :
        Function2<Scope, ParametersHolder, HttpLoggingInterceptor> {

    override fun invoke(
            scope: Scope,
            parameterSet: ParametersHolder
    ): HttpLoggingInterceptor {
        // loads the module object
        AppModules
        // BODY is the most verbose level OkHttp's logging interceptor offers, logging request and
        // response lines, headers and bodies.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }
}
