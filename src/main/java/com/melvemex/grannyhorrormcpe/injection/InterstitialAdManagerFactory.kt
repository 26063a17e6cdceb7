/*
 * Koin definition that creates the InterstitialAdManager single from the Context resolved in the
 * calling scope. Any passed parameters are left unused.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.ads.InterstitialAdManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterstitialAdManagerFactory : (Scope, ParametersHolder) -> InterstitialAdManager {
    override fun invoke(scope: Scope, params: ParametersHolder): InterstitialAdManager {
        return InterstitialAdManager(scope.get<Context>())
    }
}
