/*
 * Koin factory that wraps the scope's Application in an AuthHeaderInterceptor and returns it as
 * the plain Interceptor type, the type HttpClientProvider requests.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthInterceptorProvider : Function2<Scope, ParametersHolder, Interceptor> {

    override fun invoke(scope: Scope, parameterSet: ParametersHolder): Interceptor {
        val app: Application = scope.get(Application::class, null, null)
        return AppModules.run { AuthHeaderInterceptor(app) }
    }
}
