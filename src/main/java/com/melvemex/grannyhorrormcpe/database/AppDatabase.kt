/*
 * Room database with three entity tables: Resource, ResourceProperties and AdModel. It exposes one
 * DAO for resources and their properties and one for ads, converts list-of-string fields through
 * StringListConverter, and exports no schema.
 */
package com.melvemex.grannyhorrormcpe.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melvemex.grannyhorrormcpe.database.converter.StringListConverter
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties

@Database(entities = [Resource::class, ResourceProperties::class, AdModel::class], version = 1, exportSchema = false)
@TypeConverters(StringListConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val resourceDao: ResourceDao
    abstract val adDao: AdDao
}
