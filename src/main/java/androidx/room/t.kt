/*
 * Implements SupportSQLiteProgram by routing each bind, clear and close call either into a list or
 * to a wrapped SQLiteProgram. Because c is initialized to 1 and never changes, every instance made
 * through the constructor forwards its calls to the SQLiteProgram it was given.
 */
package androidx.room

import android.database.sqlite.SQLiteProgram

// With c == 0 the bound values are collected into the list held in d;
// otherwise d is the SQLiteProgram the values are bound to.
open class t(d: SQLiteProgram) : androidx.sqlite.db.SupportSQLiteProgram {
    @JvmField
    val c: Int = 1

    @JvmField
    val d: Any? = d

    final override fun bindLong(index: Int, value: Long) {
        when (c) {
            0 -> d(index, value)
            else -> (d as SQLiteProgram).bindLong(index, value)
        }
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        when (c) {
            0 -> d(index, value)
            else -> (d as SQLiteProgram).bindBlob(index, value)
        }
    }

    final override fun bindDouble(index: Int, value: Double) {
        when (c) {
            0 -> d(index, value)
            else -> (d as SQLiteProgram).bindDouble(index, value)
        }
    }

    // Stores the value at the 1-based index, padding the list with nulls as needed.
    @Suppress("UNCHECKED_CAST")
    fun d(index: Int, value: Any?) {
        // For example, index 3 on an empty list gives position 2; nulls are added until the size
        // is 3, then slot 2 is set, so the list becomes [null, null, value].
        val position = index - 1
        val list = d as MutableList<Any?>
        // An index of 0 or below gives a negative position, and set then throws
        // IndexOutOfBoundsException.
        if (position >= list.size) {
            while (list.size <= position) {
                list.add(null)
            }
        }
        list.set(position, value)
    }

    final override fun bindNull(index: Int) {
        when (c) {
            0 -> d(index, null)
            else -> (d as SQLiteProgram).bindNull(index)
        }
    }

    final override fun bindString(index: Int, value: String) {
        when (c) {
            0 -> d(index, value)
            else -> (d as SQLiteProgram).bindString(index, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun clearBindings() {
        when (c) {
            0 -> (d as MutableList<Any?>).clear()
            else -> (d as SQLiteProgram).clearBindings()
        }
    }

    final override fun close() {
        when (c) {
            // In list mode there is nothing to release, so close does nothing.
            0 -> return
            else -> (d as SQLiteProgram).close()
        }
    }
}
