/*
 * Koin factory that builds AppViewModel from the DataRepository and AppPreference instances
 * resolved from the scope.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentViewModelProvider:
        Function2<Scope, ParametersHolder, AppViewModel> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder):
            AppViewModel {
        // Both lookups pass no qualifier and no parameters, so each resolves the single
        // unqualified binding of its type, and a missing binding makes scope.get throw before the
        // view model is created.
        val repository: DataRepository = scope.get(
                DataRepository::class,
                null,
                null
        )
        val appPreference: AppPreference = scope.get(
                AppPreference::class,
                null,
                null
        )
        return AppViewModel(repository, appPreference)
    }
}
