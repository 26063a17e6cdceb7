/*
 * Koin definition that builds the AdConfigManager single from the Context resolved in the calling
 * scope. Any passed parameters are ignored.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.ads.AdConfigManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdConfigManagerFactory : (Scope, ParametersHolder) -> AdConfigManager {
    override fun invoke(scope: Scope, params: ParametersHolder): AdConfigManager {
        return AdConfigManager(scope.get<Context>())
    }
}
