package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.util.download.DownloadManager2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for DownloadManager2; needs a Context bound in the scope.
 */
object DownloadManagerProvider :
        Function2<Scope, ParametersHolder, DownloadManager2> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder):
            DownloadManager2 {
        val context: Context = scope.get(Context::class, null, null)
        // A new instance is made each time this factory is invoked.
        return DownloadManager2(context)
    }
}
