/*
 * Koin definition that constructs PagePreferences from the scope's Context. dataModule binds it as
 * a lazily created single, and parameters are ignored.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.repository.PagePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalRepositoryFactory : (Scope, ParametersHolder) -> PagePreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): PagePreferences {
        return PagePreferences(scope.get<Context>())
    }
}
