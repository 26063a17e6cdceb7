/*
 * Koin definition that builds the AdModelHolder single from the scope's Context, ignoring any
 * passed parameters. adsModule registers it for AdModelHolder.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.ads.AdModelHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerAdManagerFactory : (Scope, ParametersHolder) -> AdModelHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): AdModelHolder {
        return AdModelHolder(scope.get<Context>())
    }
}
