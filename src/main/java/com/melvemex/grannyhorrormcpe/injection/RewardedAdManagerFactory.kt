/*
 * Koin definition that builds the MaxAdHolder single from the Context in the calling scope.
 * adsModule binds it, and parameters go unused.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.ads.MaxAdHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RewardedAdManagerFactory : (Scope, ParametersHolder) -> MaxAdHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): MaxAdHolder {
        return MaxAdHolder(scope.get<Context>())
    }
}
