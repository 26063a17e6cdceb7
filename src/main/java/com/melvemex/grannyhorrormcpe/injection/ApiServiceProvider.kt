/*
 * Koin factory that asks the scope for a Retrofit instance and has Retrofit generate an ApiService
 * implementation, so the service uses that instance's base URL, client and converters.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.api.ApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceProvider: Function2<Scope, ParametersHolder, ApiService> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): ApiService {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // loads the module object
        AppModules
        return retrofit.create(ApiService::class.java)
    }
}
