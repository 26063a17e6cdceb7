package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.database.AppDatabase
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import org.koin.core.scope.Scope

/**
 * Koin factory for ResourceDao; needs an AppDatabase bound in the same scope.
 */
object PrimaryDaoProvider : Function2<Scope, org.koin.core.parameter.a, ResourceDao> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): ResourceDao {
        val database: AppDatabase = scope.a(AppDatabase::class, null, null)
        // loads the module object
        DataModule
        // The DAO comes from whichever AppDatabase instance the scope resolves.
        return database.resourceDao()
    }
}
