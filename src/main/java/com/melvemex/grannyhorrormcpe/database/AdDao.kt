/*
 * Room access to the ads table. It reads every stored ad and bulk-inserts ads, replacing any row
 * that conflicts.
 */
package com.melvemex.grannyhorrormcpe.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvemex.grannyhorrormcpe.model.AdModel

@Dao
interface AdDao {
    @Query("SELECT * from ads")
    suspend fun getAllAds(): List<AdModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAds(ads: List<AdModel>)
}
