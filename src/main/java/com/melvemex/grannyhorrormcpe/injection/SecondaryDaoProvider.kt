package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.database.AppDatabase
import org.koin.core.scope.Scope

/**
 * Koin factory for AdDao; needs an AppDatabase bound in the same scope.
 */
object SecondaryDaoProvider : Function2<Scope, org.koin.core.parameter.a, AdDao> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): AdDao {
        val database: AppDatabase = scope.a(AppDatabase::class, null, null)
        // loads the module object
        DataModule
        // The DAO comes from whichever AppDatabase instance the scope resolves.
        return database.adDao()
    }
}
