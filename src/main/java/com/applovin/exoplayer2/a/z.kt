package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.applovin.exoplayer2.k0
import com.google.android.datatransport.runtime.scheduling.persistence.i
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.d
import com.google.android.play.core.review.e
import com.google.android.play.core.tasks.l
import com.melvemex.grannyhorrormcpe.view.MainActivity

/**
 * kind is used only by invoke to pick which call receives first and second; the other callbacks
 * ignore it.
 */
class z(@JvmField val first: Any, @JvmField val second: Any, @JvmField val kind: Int) : com.applovin.exoplayer2.l.p.a, com.google.android.datatransport.runtime.scheduling.persistence.i.a, com.google.android.play.core.tasks.a {

    override fun apply(input: Any?): Any? {
        val store = first as i
        val context = second as com.google.android.datatransport.runtime.i
        val database = input as SQLiteDatabase

        val ignored = i.g

        // Without a context id the answer is false with no query made.
        val contextId: Long? = store.e(database, context)

        var result = false
        if (contextId != null) {
            // LIMIT 1 is enough because only the existence of a row is tested; the cursor is
            // closed even if moveToNext throws.
            val cursor: Cursor = store.d().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
            try {
                result = cursor.moveToNext()
            } finally {
                cursor.close()
            }
        }

        return result
    }

    override fun b(request: com.google.android.play.core.tasks.p<*>) {
        val reviewManager = first as e
        val activity: Activity = second as MainActivity

        // A failed request only logs; the caller gets no flow and no error.
        if (request.e()) {
            val reviewInfo = request.d() as ReviewInfo
            // When e() is true no dialog is launched and an already finished task stands in, so
            // both branches end in one task for the same follow-up.
            if (!reviewInfo.e()) {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.c())
                // Passes the current system UI flags so the wrapper activity can match the
                // caller's bars.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source: l<Void?> = l<Void?>()
                // The receiver finishes source when the review flow reports back; source.a is the
                // task that completes then.
                intent.putExtra("result_receiver", d(reviewManager.b, source))
                activity.startActivity(intent)
                source.a
            } else {
                val task = com.google.android.play.core.tasks.p<Void?>()
                task.g(null)
                task
            }.a(k0.m)
        } else {
            Log.d("Errorreview: ",  request.c().toString())
            Log.d("review","failed to load")
        }
    }

    override fun invoke(listener: Any?) {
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
