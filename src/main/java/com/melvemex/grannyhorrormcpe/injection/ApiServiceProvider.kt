package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.api.ApiService
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for ApiService; creates a Retrofit proxy from the resolved Retrofit instance.
 */
object ApiServiceProvider: Function2<Scope, org.koin.core.parameter.a, ApiService> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): ApiService {
        val retrofit: Retrofit = scope.a(Retrofit::class, null, null)
        // loads the module object
        NetworkModule
        return retrofit.create(ApiService::class.java)
    }
}
