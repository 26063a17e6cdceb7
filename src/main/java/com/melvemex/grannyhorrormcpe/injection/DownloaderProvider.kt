package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.util.download.Downloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for Downloader; needs a Context bound in the scope.
 */
object DownloaderProvider :
        Function2<Scope, ParametersHolder, Downloader> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder):
            Downloader {
        // Koin throws here if no Context is defined in the graph. No qualifier is given, and the
        // parameters passed to get are ignored.
        val context: Context = scope.get(Context::class, null, null)
        // A new instance is made each time this factory is invoked.
        return Downloader(context)
    }
}
