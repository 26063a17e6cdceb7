/*
 * Declares the Room queries for resources and their per-resource properties rows. Resource inserts
 * replace conflicting rows, while properties inserts skip them, so values already stored for an
 * existing properties row survive a repeated insert. The paged query joins each resource whose
 * deletedAt is null with its properties row, for one category and apkId. The two mark methods each
 * set one flag to true for a single resourceId.
 */
package com.melvemex.grannyhorrormcpe.database

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties

@Dao
interface ResourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertResources(resources: List<Resource>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertProperties(properties: List<ResourceProperties>)

    @Query(
        "SELECT DISTINCT R.*, P.downloaded, P.unlocked FROM tbl_resource AS R, resource_properties as P WHERE R.category=:category AND R.id=P.resourceId AND R.deletedAt IS NULL AND apkId=:apkId"
    )
    fun getPagedResources(category: String?, apkId: Int): PagingSource<Int, RawResourceDto>

    @Query(
        "SELECT * FROM resource_properties WHERE resourceId=:resourceId"
    )
    fun observeProperties(resourceId: Int): LiveData<ResourceProperties?>

    @Query("UPDATE resource_properties SET unlocked=true WHERE resourceId=:resourceId")
    suspend fun markUnlocked(resourceId: Int)

    @Query("UPDATE resource_properties SET downloaded=true WHERE resourceId=:resourceId")
    suspend fun markDownloaded(resourceId: Int)
}
