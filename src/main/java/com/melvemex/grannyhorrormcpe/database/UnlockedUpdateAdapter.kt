/*
 * Reusable compiled update for a resource's unlocked flag. Callers bind the flag first, then the
 * resourceId.
 */
package com.melvemex.grannyhorrormcpe.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class UnlockedUpdateAdapter(database: RoomDatabase) :
    SharedSQLiteStatement(database) {
    protected override fun createQuery(): String {
        return "UPDATE resource_properties SET unlocked=? WHERE resourceId=?"
    }
}
