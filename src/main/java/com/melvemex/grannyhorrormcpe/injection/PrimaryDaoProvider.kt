/*
 * Koin factory that resolves the AppDatabase from the scope and returns its resourceDao property,
 * so the DAO belongs to whichever database instance the scope supplies.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.database.AppDatabase
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrimaryDaoProvider : Function2<Scope, ParametersHolder, ResourceDao> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): ResourceDao {
        val database: AppDatabase = scope.get(AppDatabase::class, null, null)
        // loads the module object
        AppModules
        return database.resourceDao
    }
}
