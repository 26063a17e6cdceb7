/*
 * Koin definition for the AdManager single. It resolves the Application, Context, AppPreference
 * and the four ad singletons by type from the scope and passes them in constructor order. If any
 * of these types is missing from the loaded modules, the lookup fails when this definition runs.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import android.content.Context
import com.melvemex.grannyhorrormcpe.ads.AdConfigManager
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.ads.AdModelHolder
import com.melvemex.grannyhorrormcpe.ads.InterstitialAdManager
import com.melvemex.grannyhorrormcpe.ads.MaxAdHolder
import com.melvemex.grannyhorrormcpe.util.AppPreference
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdsControllerFactory : (Scope, ParametersHolder) -> AdManager {
    override fun invoke(scope: Scope, params: ParametersHolder): AdManager {
        return AdManager(
            scope.get<Application>(), scope.get<Context>(), scope.get<AppPreference>(),
            scope.get<AdConfigManager>(), scope.get<InterstitialAdManager>(),
            scope.get<MaxAdHolder>(), scope.get<AdModelHolder>())
    }
}
