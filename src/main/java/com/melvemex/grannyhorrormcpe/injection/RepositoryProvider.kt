/*
 * Koin factory that gathers the two DAOs, the API service and the two preference objects from the
 * scope and builds DataRepository from them, giving the repository both the database DAOs and the
 * Retrofit service.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.api.ApiService
import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.repository.PagePreferences
import com.melvemex.grannyhorrormcpe.util.AppPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryProvider :
        Function2<Scope, ParametersHolder, DataRepository> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder):
            DataRepository {
        // Each dependency is resolved by class alone, with no qualifier or parameters, so each
        // lookup relies on exactly one unqualified binding for that type in the module.
        val resourceDao: ResourceDao = scope.get(ResourceDao::class, null, null)
        val apiService: ApiService = scope.get(ApiService::class, null, null)
        val adDao: AdDao = scope.get(AdDao::class, null, null)
        val appPreference: AppPreference = scope.get(AppPreference::class, null, null)
        val pagePref: PagePreferences = scope.get(PagePreferences::class, null, null)
        // Argument order must match the DataRepository constructor: the resource DAO, the service,
        // the ad DAO and both preference objects.
        return DataRepository(resourceDao, apiService, adDao, appPreference, pagePref)
    }
}
