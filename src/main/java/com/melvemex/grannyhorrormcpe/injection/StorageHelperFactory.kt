/*
 * Koin definition that creates FileUtils from the Context resolved in the calling scope, for
 * utilModule's single. Passed parameters are ignored.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.util.FileUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StorageHelperFactory : (Scope, ParametersHolder) -> FileUtils {
    override fun invoke(scope: Scope, params: ParametersHolder): FileUtils {
        return FileUtils(scope.get<Context>())
    }
}
