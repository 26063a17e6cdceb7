package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import com.melvemex.grannyhorrormcpe.database.AppDatabase
import org.koin.core.scope.Scope

/**
 * Koin factory for the app database; resolves Context from the scope and fails if none is bound
 * there.
 */
object AppDatabaseProvider: Function2<Scope, org.koin.core.parameter.a, AppDatabase> {
    override fun invoke(scope: Scope, parameterSet: org.koin.core.parameter.a): AppDatabase {
        val context: Context = scope.a(Context::class, null, null)
        // loads the module object
        DataModule
        val builder = com.google.android.material.shape.e.j(context, AppDatabase::class.java, "mainDb")
        // These two flags are set on the builder before b() builds the database, so any further
        // setting must also come before it.
        builder.l = false
        builder.m = true
        return builder.b() as AppDatabase
    }
}
