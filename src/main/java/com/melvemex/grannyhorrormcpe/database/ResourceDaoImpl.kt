/*
 * Implements ResourceDao directly against Room's runtime classes. The constructor builds one
 * insertion adapter per entity and one shared update statement per flag. Each suspend method runs
 * its work through CoroutinesRoom.execute inside a database transaction, and each mark method
 * borrows its shared statement and hands it back afterwards. Reads come back two ways: a
 * LimitOffsetPagingSource that maps joined cursor rows to RawResourceDto, and a LiveData that
 * requeries one properties row whenever resource_properties changes.
 */
package com.melvemex.grannyhorrormcpe.database

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.melvemex.grannyhorrormcpe.database.converter.StringListConverter
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties
import java.util.concurrent.Callable

/**
 * Every adapter, statement, transaction and query below uses this one database instance.
 */
class ResourceDaoImpl(private val __db: RoomDatabase) : ResourceDao {
    /**
     * Upserts Resource rows; the object built in init maps each field to one placeholder.
     */
    private val __insertionAdapterOfResource: EntityInsertionAdapter<Resource>
    /**
     * Inserts properties rows with INSERT OR IGNORE, so a row already present is kept as it is.
     */
    private val __insertionAdapterOfResourceProperties: EntityInsertionAdapter<ResourceProperties>
    /**
     * acquire hands out the cached compiled statement when it is free, so release must follow each
     * use for later calls to reuse it.
     */
    private val __preparedStmtOfMarkUnlocked: SharedSQLiteStatement
    /**
     * Follows the same acquire and release pattern as the unlocked statement, for markDownloaded.
     */
    private val __preparedStmtOfMarkDownloaded: SharedSQLiteStatement
    /**
     * Flattens List<String> fields into one text column on write and parses them back on read.
     */
    private val __converters = StringListConverter()

    /**
     * All adapters are created once per DAO instance, so every call reuses the same prepared
     * statements.
     */
    init {
        this.__insertionAdapterOfResource =
            object : EntityInsertionAdapter<Resource>(__db) {
                override fun createQuery(): String {
                    // INSERT OR REPLACE deletes a conflicting row and writes the new one, so a
                    // re-sent resource overwrites every column. The thirteen placeholders follow
                    // this column list, not the entity's field order, and bind must use the same
                    // numbering.
                    return "INSERT OR REPLACE INTO `tbl_resource` (`images`,`updatedAt`,`userId`,`rewarded`,`name`,`files`,`createdAt`,`id`,`category`,`version`,`desc`,`deletedAt`,`apkId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
                }

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: Resource
                ) {
                    // images and files are each flattened to a single string, so they are always
                    // bound as text and never as NULL.
                    val _tmp: String = __converters.listStringSingle(entity.images)
                    statement.bindString(1, _tmp)
                    // Nullable text columns get an explicit bindNull, because bindString takes a
                    // non-null value.
                    if (entity.updatedAt == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, entity.updatedAt)
                    }
                    statement.bindLong(3, entity.userId.toLong())
                    // SQLite has no Boolean type, so true is stored as 1 and false as 0; the read
                    // side treats any non-zero value as true.
                    val _tmp_1: Int = if (entity.rewarded) 1 else 0
                    statement.bindLong(4, _tmp_1.toLong())
                    if (entity.name == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, entity.name)
                    }
                    val _tmp_2: String = __converters.listStringSingle(entity.files)
                    statement.bindString(6, _tmp_2)
                    if (entity.createdAt == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, entity.createdAt)
                    }
                    // Integer fields widen to Long because bindLong is the statement's only
                    // integer binder; for example, id 42 binds as 42L at index 8.
                    statement.bindLong(8, entity.id.toLong())
                    if (entity.category == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindString(9, entity.category)
                    }
                    if (entity.version == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindString(10, entity.version)
                    }
                    if (entity.desc == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindString(11, entity.desc)
                    }
                    if (entity.deletedAt == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindString(12, entity.deletedAt)
                    }
                    // apkId is the last placeholder and is the value getPagedResources filters on.
                    statement.bindLong(13, entity.apkId.toLong())
                }
            }
        this.__insertionAdapterOfResourceProperties =
            ResourcePropertiesInsertAdapter(__db)
        // Both update statements take the flag value as their first argument, and the mark methods
        // below always bind 1 there.
        this.__preparedStmtOfMarkUnlocked = UnlockedUpdateAdapter(__db)
        this.__preparedStmtOfMarkDownloaded = DownloadedUpdateAdapter(__db)
    }

    /**
     * Writes the whole list in one transaction: either every row is stored or, if one insert
     * throws, endTransaction rolls all of them back. The true argument runs the callable on Room's
     * transaction executor. An empty list commits an empty transaction.
     */
    override suspend fun insertResources(resources: List<Resource>): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfResource.insert(resources)
                    // This must come before endTransaction; without it the transaction rolls back
                    // even though no exception occurred.
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * Uses the same transaction pattern as insertResources, but an existing conflicting row keeps
     * its stored values instead of being replaced.
     */
    override suspend fun insertProperties(properties: List<ResourceProperties>): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfResourceProperties.insert(properties)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * Sets unlocked to 1 for the given resourceId. A resourceId with no properties row updates
     * nothing and raises no error, because the affected-row count from executeUpdateDelete is
     * discarded.
     */
    override suspend fun markUnlocked(resourceId: Int): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkUnlocked.acquire()
                // unlocked = true
                _stmt.bindLong(1, 1L)
                _stmt.bindLong(2, resourceId.toLong())
                try {
                    // The inner try ends the transaction and the outer try releases the statement,
                    // so both cleanups run in that order even when the update throws.
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfMarkUnlocked.release(_stmt)
                }
            }
        })

    /**
     * Mirrors markUnlocked for the downloaded flag, using the DownloadedUpdateAdapter statement
     * and the same release-in-finally rule.
     */
    override suspend fun markDownloaded(resourceId: Int): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkDownloaded.acquire()
                // downloaded = true
                _stmt.bindLong(1, 1L)
                _stmt.bindLong(2, resourceId.toLong())
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfMarkDownloaded.release(_stmt)
                }
            }
        })

    /**
     * Builds and binds the query once and hands it to a paging source, which reruns it with LIMIT
     * and OFFSET for each page.
     */
    override fun getPagedResources(category: String?, apkId: Int):
            PagingSource<Int, RawResourceDto> {
        // The comma join on R.id=P.resourceId keeps only resources that already have a properties
        // row, so a resource written by insertResources alone stays hidden until insertProperties
        // covers it. apkId resolves to tbl_resource's column, since resource_properties has no
        // such column.
        val _sql: String =
            "SELECT DISTINCT R.*, P.downloaded, P.unlocked FROM tbl_resource AS R, resource_properties as P WHERE R.category=? AND R.id=P.resourceId AND R.deletedAt IS NULL AND apkId=?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 2)
        var _argIndex: Int = 1
        // A null category binds NULL, and R.category=NULL is never true in SQL, so such a call
        // yields no rows.
        if (category == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, category)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, apkId.toLong())
        // Passing both table names makes the source invalidate, and Paging reload, whenever either
        // table changes, for example after markDownloaded.
        return object : LimitOffsetPagingSource<RawResourceDto>(_statement, __db,
                "tbl_resource",
                "resource_properties") {
            override fun convertRows(cursor: Cursor): List<RawResourceDto> {
                // Column indexes are looked up by name once per page, and getColumnIndexOrThrow
                // throws if the join stops returning a column rather than reading the wrong one.
                val _cursorIndexOfImages: Int = getColumnIndexOrThrow(cursor, "images")
                val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(cursor, "updatedAt")
                val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(cursor, "userId")
                val _cursorIndexOfRewarded: Int = getColumnIndexOrThrow(cursor, "rewarded")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(cursor, "name")
                val _cursorIndexOfFiles: Int = getColumnIndexOrThrow(cursor, "files")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(cursor, "createdAt")
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
                val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(cursor, "category")
                val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(cursor, "version")
                val _cursorIndexOfDesc: Int = getColumnIndexOrThrow(cursor, "desc")
                val _cursorIndexOfDownloaded: Int = getColumnIndexOrThrow(cursor, "downloaded")
                val _cursorIndexOfUnlocked: Int = getColumnIndexOrThrow(cursor, "unlocked")
                // Presized from the cursor's row count, which for one page is at most that page's
                // LIMIT.
                val _result: MutableList<RawResourceDto> = ArrayList<RawResourceDto>(cursor.getCount())
                while (cursor.moveToNext()) {
                    val _item: RawResourceDto
                    val _tmpImages: List<String>
                    val _tmp: String?
                    if (cursor.isNull(_cursorIndexOfImages)) {
                        _tmp = null
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfImages)
                    }
                    _tmpImages = __converters.listString(_tmp)
                    val _tmpUpdatedAt: String?
                    if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt)
                    }
                    val _tmpUserId: Int
                    _tmpUserId = cursor.getInt(_cursorIndexOfUserId)
                    val _tmpRewarded: Boolean
                    val _tmp_1: Int
                    _tmp_1 = cursor.getInt(_cursorIndexOfRewarded)
                    // Any non-zero integer reads as true, matching the 1 or 0 written by bind.
                    _tmpRewarded = _tmp_1 != 0
                    val _tmpName: String?
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName)
                    }
                    val _tmpFiles: List<String>
                    val _tmp_2: String?
                    if (cursor.isNull(_cursorIndexOfFiles)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = cursor.getString(_cursorIndexOfFiles)
                    }
                    _tmpFiles = __converters.listString(_tmp_2)
                    val _tmpCreatedAt: String?
                    if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt)
                    }
                    val _tmpId: Int
                    _tmpId = cursor.getInt(_cursorIndexOfId)
                    val _tmpCategory: String?
                    if (cursor.isNull(_cursorIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        _tmpCategory = cursor.getString(_cursorIndexOfCategory)
                    }
                    val _tmpVersion: String?
                    if (cursor.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = cursor.getString(_cursorIndexOfVersion)
                    }
                    val _tmpDesc: String?
                    if (cursor.isNull(_cursorIndexOfDesc)) {
                        _tmpDesc = null
                    } else {
                        _tmpDesc = cursor.getString(_cursorIndexOfDesc)
                    }
                    // downloaded and unlocked come from the joined resource_properties row, not
                    // from tbl_resource.
                    val _tmpDownloaded: Boolean
                    val _tmp_3: Int
                    _tmp_3 = cursor.getInt(_cursorIndexOfDownloaded)
                    _tmpDownloaded = _tmp_3 != 0
                    val _tmpUnlocked: Boolean
                    val _tmp_4: Int
                    _tmp_4 = cursor.getInt(_cursorIndexOfUnlocked)
                    _tmpUnlocked = _tmp_4 != 0
                    // The argument order must match RawResourceDto's constructor. deletedAt and
                    // apkId are filtered on in the query but not carried into the DTO. A NULL text
                    // column becomes an empty string, as the DTO's text fields are not nullable.
                    _item = RawResourceDto(_tmpImages,_tmpUpdatedAt ?: "",_tmpUserId,_tmpRewarded,_tmpName ?: "",_tmpFiles,_tmpCreatedAt ?: "",_tmpId,_tmpCategory ?: "",_tmpVersion ?: "",_tmpDesc ?: "",_tmpDownloaded,_tmpUnlocked)
                    _result.add(_item)
                }
                // An empty page returns an empty list.
                return _result
            }
        }
    }

    /**
     * The returned LiveData runs the query when first observed and again whenever the invalidation
     * tracker reports a write to resource_properties, including writes for other resources.
     */
    override fun observeProperties(resourceId: Int): LiveData<ResourceProperties?> {
        val _sql: String = "SELECT * FROM resource_properties WHERE resourceId=?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, resourceId.toLong())
        // false means the query runs outside a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf<String>("resource_properties"),
                false, object : Callable<ResourceProperties?> {
            override fun call(): ResourceProperties? {
                // Runs the bound query on each recomputation; the cursor is closed in finally even
                // if mapping throws.
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfResourceId: Int = getColumnIndexOrThrow(_cursor,
                            "resourceId")
                    val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
                    val _cursorIndexOfRewarded: Int = getColumnIndexOrThrow(_cursor, "rewarded")
                    val _cursorIndexOfDownloaded: Int = getColumnIndexOrThrow(_cursor,
                            "downloaded")
                    val _cursorIndexOfUnlocked: Int = getColumnIndexOrThrow(_cursor, "unlocked")
                    val _result: ResourceProperties?
                    if (_cursor.moveToFirst()) {
                        val _tmpResourceId: Int
                        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId)
                        val _tmpCategory: String?
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                        }
                        val _tmpRewarded: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfRewarded)
                        _tmpRewarded = _tmp != 0
                        val _tmpDownloaded: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloaded)
                        _tmpDownloaded = _tmp_1 != 0
                        val _tmpUnlocked: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _cursor.getInt(_cursorIndexOfUnlocked)
                        _tmpUnlocked = _tmp_2 != 0
                        _result = ResourceProperties(_tmpResourceId,_tmpCategory ?: "",_tmpRewarded,_tmpDownloaded,_tmpUnlocked)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // The query is released only when this callable is garbage-collected, because every
            // recomputation reuses the same bound statement.
            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
