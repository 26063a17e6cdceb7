package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.util.download.DownloadManager2
import org.koin.core.scope.Scope

/**
 * Koin factory for DownloadManager2; needs a Context bound in the scope.
 */
object DownloadManagerProvider :
        Function2<Scope, org.koin.core.parameter.a, DownloadManager2> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a):
            DownloadManager2 {
        val context: Context = scope.a(Context::class, null, null)
        // A new instance is made each time this factory is invoked.
        return DownloadManager2(context)
    }
}
