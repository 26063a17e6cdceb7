/*
 * Koin factory that resolves the preferences, API client, downloader, repository and file utility
 * from the scope and passes them to ResourceViewModel by position.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.util.FileUtils
import com.melvemex.grannyhorrormcpe.util.download.Downloader
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelProvider :
        Function2<Scope, ParametersHolder, ResourceViewModel> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder):
            ResourceViewModel {
        val sharedPref: AppPreference = scope.get(AppPreference::class, null, null)
        val apiClient: ApiClient = scope.get(ApiClient::class, null, null)
        val downloader: Downloader = scope.get(Downloader::class, null, null)
        val repository: DataRepository = scope.get(DataRepository::class, null, null)
        val fileUtil: FileUtils = scope.get(FileUtils::class, null, null)
        // Every dependency is resolved before this call, so a missing binding fails inside
        // scope.get and no ResourceViewModel is ever created with only some of its dependencies.
        return ResourceViewModel(
                sharedPref,
                apiClient,
                downloader,
                repository,
                fileUtil
        )
    }
}
