/*
 * Inserts ResourceProperties rows with INSERT OR IGNORE, so a row that conflicts with an existing
 * one is skipped and the stored values stay. bind fills the five placeholders in the INSERT's
 * column order: resourceId, a nullable category, then the three Booleans stored as 1 or 0.
 */
package com.melvemex.grannyhorrormcpe.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.melvemex.grannyhorrormcpe.model.ResourceProperties

class ResourcePropertiesInsertAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<ResourceProperties>(database) {
    protected override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `resource_properties` (`resourceId`,`category`,`rewarded`,`downloaded`,`unlocked`) VALUES (?,?,?,?,?)"
    }

    protected override fun bind(
        statement: SupportSQLiteStatement,
        entity: ResourceProperties
    ) {
        statement.bindLong(1, entity.resourceId.toLong())
        // A null category is stored as SQL NULL rather than as text.
        if (entity.category == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.category)
        }
        val _tmp: Int = if (entity.rewarded) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.downloaded) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.unlocked) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
    }
}
