/*
 * Stores and reads the ad unit rows of the ads table for AdDao. The insert statement and the
 * binding of each AdModel field to a placeholder live in an insertion adapter built once in init,
 * and insertAds feeds the whole list through it inside one transaction. getAllAds runs a
 * parameterless SELECT through CoroutinesRoom, looks up each column by name and rebuilds AdModel
 * objects. Both methods share the single RoomDatabase passed in, so the table layout they assume
 * is the one that database creates.
 */
package com.melvemex.grannyhorrormcpe.database

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.melvemex.grannyhorrormcpe.model.AdModel
import java.util.concurrent.Callable

/**
 * Room-style DAO implementation. Its SQL strings, column lists and bind positions must stay in
 * step with the annotated queries in AdDao and the ads table of AppDatabase_Impl.
 */
class AdDaoImpl(private val __db: RoomDatabase) : AdDao {
    /**
     * Assigned in init before any insert can run; the adapter prepares the insert statement once
     * and reuses it for every row.
     */
    private val __insertionAdapterOfAdModel: EntityInsertionAdapter<AdModel>

    init {
        this.__insertionAdapterOfAdModel =
            object : EntityInsertionAdapter<AdModel>(__db) {
                // INSERT OR REPLACE makes the id decide the row: inserting an AdModel with id 3
                // twice leaves one row holding the second call's values, so reloading the server
                // list updates rows instead of failing on the primary key.
                override fun createQuery(): String {
                    // The placeholder order defines the bind indexes below.
                    return "INSERT OR REPLACE INTO `ads` (`id`,`name`,`interstitial`,`rewarded`,`banner`,`nativeAd`,`appOpen`) VALUES (?,?,?,?,?,?,?)"
                }

                // Called once per entity by the adapter; bind indexes count from 1, not 0.
                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: AdModel
                ) {
                    // The Int id is widened to Long because SQLite binds every integer as a 64-bit
                    // value.
                    statement.bindLong(1, entity.id.toLong())
                    // The name is bound without a null check because the column is NOT NULL and
                    // AdModel's name is a non-null String.
                    statement.bindString(2, entity.name)
                    // A unit id the network lacks is stored as NULL and read back as null.
                    val _tmpInterstitial: String? = entity.interstitial
                    if (_tmpInterstitial == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, _tmpInterstitial)
                    }
                    val _tmpRewarded: String? = entity.rewarded
                    if (_tmpRewarded == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindString(4, _tmpRewarded)
                    }
                    val _tmpBanner: String? = entity.banner
                    if (_tmpBanner == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindString(5, _tmpBanner)
                    }
                    val _tmpNativeAd: String? = entity.nativeAd
                    if (_tmpNativeAd == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindString(6, _tmpNativeAd)
                    }
                    val _tmpAppOpen: String? = entity.appOpen
                    if (_tmpAppOpen == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindString(7, _tmpAppOpen)
                    }
                }
            }
    }

    /**
     * The whole list is inserted in one transaction, so a failed row keeps none of them.
     */
    override suspend fun insertAds(ads: List<AdModel>): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            // Runs on the dispatcher CoroutinesRoom picks, so the suspend caller is not blocked on
            // its own thread.
            override fun call() {
                __db.beginTransaction()
                try {
                    // The adapter binds and executes the statement for each list element in turn;
                    // an empty list inserts nothing and the transaction still commits.
                    __insertionAdapterOfAdModel.insert(ads)
                    // Only reached when every row went in; an exception skips this call, so
                    // endTransaction below rolls back the rows already inserted.
                    __db.setTransactionSuccessful()
                } finally {
                    // In finally so the transaction is closed on both success and failure; leaving
                    // it open would block later writes on this database.
                    __db.endTransaction()
                }
            }
        })

    /**
     * Returns rows in whatever order SQLite yields them, since the query has no ORDER BY.
     */
    override suspend fun getAllAds(): List<AdModel> {
        val _sql: String = "SELECT * from ads"
        // The second argument is the count of bind arguments, zero because the query has no
        // placeholders.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        // Cancelling the calling coroutine cancels the query through this signal.
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        // false marks a read outside a transaction; the cursor work in call() runs off the
        // caller's thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
                object : Callable<List<AdModel>> {
            override fun call(): List<AdModel> {
                val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
                try {
                    // Columns are found by name once before the loop, so their order in the table
                    // does not matter; a missing column throws IllegalArgumentException instead of
                    // reading the wrong field.
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _cursorIndexOfInterstitial: Int = getColumnIndexOrThrow(_cursor,
                            "interstitial")
                    val _cursorIndexOfRewarded: Int = getColumnIndexOrThrow(_cursor, "rewarded")
                    val _cursorIndexOfBanner: Int = getColumnIndexOrThrow(_cursor, "banner")
                    val _cursorIndexOfNativeAd: Int = getColumnIndexOrThrow(_cursor, "nativeAd")
                    val _cursorIndexOfAppOpen: Int = getColumnIndexOrThrow(_cursor, "appOpen")
                    // An empty table leaves the list empty; it is never null.
                    val _result: MutableList<AdModel> = ArrayList<AdModel>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _tmpId: Int = _cursor.getInt(_cursorIndexOfId)
                        // Read without a null check, relying on the NOT NULL name column.
                        val _tmpName: String = _cursor.getString(_cursorIndexOfName)
                        // isNull is checked first so a stored NULL comes back as null rather than
                        // being read as a string.
                        val _tmpInterstitial: String? = if (_cursor.isNull(_cursorIndexOfInterstitial)) null
                                else _cursor.getString(_cursorIndexOfInterstitial)
                        val _tmpRewarded: String? = if (_cursor.isNull(_cursorIndexOfRewarded)) null
                                else _cursor.getString(_cursorIndexOfRewarded)
                        val _tmpBanner: String? = if (_cursor.isNull(_cursorIndexOfBanner)) null
                                else _cursor.getString(_cursorIndexOfBanner)
                        val _tmpNativeAd: String? = if (_cursor.isNull(_cursorIndexOfNativeAd)) null
                                else _cursor.getString(_cursorIndexOfNativeAd)
                        val _tmpAppOpen: String? = if (_cursor.isNull(_cursorIndexOfAppOpen)) null
                                else _cursor.getString(_cursorIndexOfAppOpen)
                        // The argument order must match AdModel's constructor.
                        _result.add(AdModel(_tmpId,_tmpName,_tmpInterstitial,_tmpRewarded,_tmpBanner,_tmpNativeAd,_tmpAppOpen))
                    }
                    // Returning inside try still runs the finally block, so the cursor and
                    // statement are released on the normal path too.
                    return _result
                } finally {
                    // A one-shot query, so the statement goes back to the pool right after it.
                    _cursor.close()
                    // Released after the cursor is closed; the statement must not be used again
                    // after this.
                    _statement.release()
                }
            }
        })
    }
}
