/*
 * Abstract SupportSQLiteDatabase carrying the lateinit field c, on which branch 0 of o, p, q and r
 * calls a().
 */
package androidx.room

abstract class s : androidx.sqlite.db.SupportSQLiteDatabase {
    lateinit var c: v.d
}
