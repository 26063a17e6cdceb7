/*
 * Koin factory that resolves the AppDatabase from the scope and returns that database's adDao
 * property, so the DAO's lifetime follows the database instance the scope supplies.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecondaryDaoProvider : Function2<Scope, ParametersHolder, AdDao> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): AdDao {
        val database: AppDatabase = scope.get(AppDatabase::class, null, null)
        // loads the module object
        AppModules
        return database.adDao
    }
}
