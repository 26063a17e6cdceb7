package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import okhttp3.Interceptor
import org.koin.core.scope.Scope

/**
 * Koin binds the auth interceptor under the plain Interceptor type, which HttpClientProvider
 * resolves.
 */
object AuthInterceptorProvider : Function2<Scope, org.koin.core.parameter.a, Interceptor> {

    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): Interceptor {
        val app: Application = scope.a(Application::class, null, null)
        return NetworkModule.run { AuthHeaderInterceptor(app) }
    }
}
