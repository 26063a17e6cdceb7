/*
 * Koin definition that builds AppPreference from the scope's Context for utilModule's lazily
 * created single. The passed parameters are not read.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.util.AppPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferenceHelperFactory : (Scope, ParametersHolder) -> AppPreference {
    override fun invoke(scope: Scope, params: ParametersHolder): AppPreference {
        return AppPreference(scope.get<Context>())
    }
}
