/*
 * Serves three roles, chosen by which callback is called. apply tells whether any event exists for
 * a transport context. onComplete launches an in-app review once review info has loaded. invoke
 * forwards to one of three a methods, picked by kind. first and second change type with the role,
 * so an instance only fits the role its arguments were chosen for.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.android.datatransport.runtime.scheduling.persistence.i
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.melvemex.grannyhorrormcpe.view.MainActivity

/**
 * kind is read only by invoke.
 */
class z(@JvmField val first: Any, @JvmField val second: Any, @JvmField val kind: Int) : com.applovin.exoplayer2.l.p.a, com.google.android.datatransport.runtime.scheduling.persistence.i.a, OnCompleteListener<ReviewInfo> {

    override fun apply(input: Any?): Any? {
        val store = first as i
        val context = second as com.google.android.datatransport.runtime.i
        val database = input as SQLiteDatabase

        val ignored = i.g

        // When store.e returns a null id, the method answers false without running the query.
        val contextId: Long? = store.e(database, context)

        var result = false
        if (contextId != null) {
            // LIMIT 1 stops at the first matching row, because only whether a row exists matters.
            val cursor: Cursor = store.d().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
            try {
                result = cursor.moveToNext()
            } finally {
                // The cursor is closed even if moveToNext throws.
                cursor.close()
            }
        }

        return result
    }

    override fun onComplete(request: Task<ReviewInfo>) {
        val reviewManager = first as ReviewManager
        val activity: Activity = second as MainActivity

        // On failure, only two log lines are written and no review is shown.
        if (request.isSuccessful) {
            val reviewInfo = request.result
            // The review flow is launched over the activity; its task ends the same way whether or
            // not a dialog was shown, so nothing follows it.
            reviewManager.launchReviewFlow(activity, reviewInfo)
        } else {
            Log.d("Errorreview: ",  request.exception.toString())
            Log.d("review","failed to load")
        }
    }

    override fun invoke(listener: Any?) {
        // 0 and 1 pick fixed methods, and any other value falls to a.c. For example, kind 1 treats
        // second as an Exception, while kind 2 or -1 treats it as a String.
        when (kind) {
            0 -> a.G(
                first as b.a,
                second as com.applovin.exoplayer2.c.e,
                listener as b
            )
            1 -> a.T(
                first as b.a,
                second as java.lang.Exception,
                listener as b
            )
            else -> a.c(
                first as b.a,
                second as String,
                listener as b
            )
        }
    }
}
