/*
 * Abstract SupportSQLiteStatement carrying a lateinit field c of type v.d, which throws if read
 * before it is assigned.
 */
package androidx.room

abstract class u : androidx.sqlite.db.SupportSQLiteStatement {
    lateinit var c: v.d
}
