/*
 * Adapts one stored target to four callback interfaces, casting it to a different type for each.
 * apply groups the rows of a cursor into the target map. The other methods forward to a function,
 * to a static helper or to the target's a method.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import com.applovin.exoplayer2.e.a_2
import com.google.android.datatransport.runtime.scheduling.persistence.i
import com.google.android.gms.tasks.OnSuccessListener

class s(@JvmField val target: Any) : com.applovin.exoplayer2.l.p.a, a_2.d, i.a, OnSuccessListener<Any?> {

    /**
     * Column 0 is the map key. Columns 1 and 2 make one i.b entry in that key's set. The return
     * value is always null.
     */
    override fun apply(input: Any?): Any? {
        val map = target as MutableMap<Long, MutableSet<i.b>?>
        val cursor = input as Cursor
        val ignored = i.g
        // Rows are read until the cursor runs out, and the cursor is left open for the caller.
        while (cursor.moveToNext()) {
            val key: Long = cursor.getLong(0)
            var set: MutableSet<i.b>? = map[key]
            // A key seen for the first time gets a new HashSet, so later rows with the same
            // column-0 value add to that same set.
            if (set == null) {
                set = HashSet()
                map.put(key, set)
            }
            val firstValue: String? = cursor.getString(1)
            val secondValue: String? = cursor.getString(2)
            var entry: i.b = i.b(firstValue,secondValue)
            set.add(entry)
        }
        return null
    }

    override fun onSuccess(result: Any?) {
        val listener = target as (Any?) -> Any?
        listener.invoke(result)
    }

    override fun invoke(listener: Any?) {
        a.q(target as b.a,
            listener as b
        )
    }

    /**
     * The microsecond time is converted by the target's a method.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p).a(timeUs)
    }
}
