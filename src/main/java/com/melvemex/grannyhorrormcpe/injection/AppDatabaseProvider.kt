package com.melvemex.grannyhorrormcpe.injection

import android.content.Context
import androidx.room.Room
import com.melvemex.grannyhorrormcpe.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the app database; resolves Context from the scope and fails if none is bound
 * there.
 */
object AppDatabaseProvider: Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(scope: Scope, parameterSet: ParametersHolder): AppDatabase {
        val context: Context = scope.get(Context::class, null, null)
        // loads the module object
        AppModules
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, "mainDb")
        // The destructive fallback is set on the builder before build() builds the database, so
        // any further setting must also come before it.
        builder.fallbackToDestructiveMigration(false)
        return builder.build()
    }
}
