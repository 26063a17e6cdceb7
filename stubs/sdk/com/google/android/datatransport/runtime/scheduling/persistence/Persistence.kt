// Stand-in for Google's datatransport event store, package
// com.google.android.datatransport.runtime.scheduling.persistence; not the real library: only the
// members the project's SDK-side files (com.applovin.exoplayer2.a.s, z and
// com.applovin.exoplayer2.i.n) call, under the names they give them. It keeps no transport
// contexts, so e() finds none.
package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class i(private val helper: SQLiteOpenHelper) {

    fun d(): SQLiteDatabase = helper.writableDatabase

    /** The id of the transport context's row, or null when it has none. */
    fun e(database: SQLiteDatabase, context: com.google.android.datatransport.runtime.i): Long? = null

    /** A function run over a database or cursor. */
    interface a {
        fun apply(input: Any?): Any?
    }

    /** A pair of strings, equal by value. */
    data class b(val first: String?, val second: String?)

    interface c

    companion object {
        @JvmField val g: String = "proto"
    }
}
