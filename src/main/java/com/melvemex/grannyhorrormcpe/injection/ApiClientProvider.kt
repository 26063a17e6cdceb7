/*
 * Koin factory that fetches the Application from the scope, casts it to App and builds an
 * ApiClient from the base URL that App returns.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import com.melvemex.grannyhorrormcpe.App
import com.melvemex.grannyhorrormcpe.api.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientProvider: Function2<Scope, ParametersHolder, ApiClient> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): ApiClient {
        val app: Application = scope.get(Application::class, null, null)
        // loads the module object
        AppModules
        return ApiClient((app as App).getBaseUrl())
    }
}
