package com.melvemex.grannyhorrormcpe.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room-style database implementation. Room.databaseBuilder finds it by the "AppDatabase_Impl"
 * name, so the class must keep that name and package. Its CREATE statements must stay in step with
 * the column lists of ResourceDaoImpl, ResourcePropertiesInsertAdapter and AdDaoImpl.
 */
class AppDatabase_Impl : AppDatabase() {
    // The DAOs are made once, on first use, and share this database instance.
    override val resourceDao: ResourceDao by lazy { ResourceDaoImpl(this) }
    /**
     * lazy is synchronized by default, so concurrent first calls still get the same DAO.
     */
    override val adDao: AdDao by lazy { AdDaoImpl(this) }

    /**
     * Schema version 1. The same hash is passed as both identity hash and legacy hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker =
        object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // List columns are stored as one JSON string each, and booleans as 0 or 1.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `tbl_resource` (`images` TEXT NOT NULL, `updatedAt` TEXT, `userId` INTEGER NOT NULL, `rewarded` INTEGER NOT NULL, `name` TEXT, `files` TEXT NOT NULL, `createdAt` TEXT, `id` INTEGER NOT NULL, `category` TEXT, `version` TEXT, `desc` TEXT, `deletedAt` TEXT, `apkId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by resourceId, so each resource has at most one properties row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `resource_properties` (`resourceId` INTEGER NOT NULL, `category` TEXT, `rewarded` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`resourceId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ads` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `interstitial` TEXT, `rewarded` TEXT, `banner` TEXT, `nativeAd` TEXT, `appOpen` TEXT, PRIMARY KEY(`id`))")
                // The hash is written in the same step as the tables, so a freshly created
                // database matches IDENTITY_HASH.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Used by the destructive fallback: a version change drops every table and creates
            // them again empty.
            override fun dropAllTables(connection: SQLiteConnection) {
                // room_master_table is not dropped here; createAllTables replaces its row
                // afterwards.
                connection.execSQL("DROP TABLE IF EXISTS `tbl_resource`")
                connection.execSQL("DROP TABLE IF EXISTS `resource_properties`")
                connection.execSQL("DROP TABLE IF EXISTS `ads`")
            }

            // A new database needs no setup beyond createAllTables.
            override fun onCreate(connection: SQLiteConnection) {}

            // The invalidation tracker must be set up on every open, or observers such as the
            // paged list and observeProperties never hear of writes.
            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

            override fun onPreMigrate(connection: SQLiteConnection) {}

            override fun onPostMigrate(connection: SQLiteConnection) {}

            // The schema is written by this class alone, so it is taken as valid.
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
        }

    // The names are the tables that observers may watch; a table left out here cannot be
    // observed.
    override fun createInvalidationTracker() =
        InvalidationTracker(this, emptyMap(), emptyMap(), "tbl_resource", "resource_properties", "ads")

    /**
     * Deletes the rows of the three tables; the tables themselves remain.
     */
    override fun clearAllTables() = performClear(false, "tbl_resource", "resource_properties", "ads")

    private companion object {
        /**
         * Stored in room_master_table; a stored hash that differs from this one makes Room treat
         * the schema as changed.
         */
        const val IDENTITY_HASH = "3f1c9a7e5b2d4c6e8a0b1d3f5e7a9c2b"
    }
}
