/*
 * Defines a Runnable holding three untyped values and an integer selector; run() casts them for
 * the chosen branch and makes one call. Branch 0 reads a query's sql and then calls a() on the
 * callback held by an s instance. The other branches forward the values to static helpers on
 * media, ad and mediation classes, or to the instance method c of a load callback. A mismatch
 * between selector and value types surfaces as a ClassCastException only when run() executes.
 */
package androidx.room

import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.p5
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.errors.LoadError
import com.unity3d.services.ads.operation.show.ShowOperationState

// Runs one of several deferred actions, chosen by c, on the three captured values.
class r(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val c: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Selectors 0 to 5 have branches; any other value goes to else, which expects a
        // ShowOperationState, a show error and a message.
        when (c) {
            0 -> {
                val queryCallbackHolder = d as s
                val queryCallbackQu = e as androidx.sqlite.db.SupportSQLiteQuery
                val queryCallbackProg = f as t
                // The query's sql is read before the holder's callback a(); reordering these
                // changes which one sees the other's effects.
                val callback = queryCallbackHolder.c
                queryCallbackQu.sql
                callback.a()
            }
            1 -> {
                val fullScreenAdController = d as com.applovin.exoplayer2.d.g.a
                val listeners = e as com.applovin.exoplayer2.d.g
                val error = f as Exception
                com.applovin.exoplayer2.d.g.a.a(fullScreenAdController, listeners, error)
            }
            2 -> {
                val fullScreenAdController = d as com.applovin.exoplayer2.h.q.a
                val url = e as com.applovin.exoplayer2.h.q
                // This local e shadows the field e for the rest of the branch; the field was
                // already read into url on the line above.
                val e = f as com.applovin.exoplayer2.h.m
                com.applovin.exoplayer2.h.q.a.c(fullScreenAdController, url, e)
            }
            3 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.a
                // Only the raw Function0 and Function1 interfaces are checked here; their type
                // arguments are not verified at runtime.
                val eventInfo = e as kotlin.Function0<kotlin.Unit>
                val eventListener = f as kotlin.Function1<InMobiAdRequestStatus, kotlin.Unit>
                com.inmobi.ads.controllers.a.a(fullScreenAdController, eventInfo, eventListener)
            }
            4 -> {
                val internalAppInstallAdController = d as p5
                val eventListenerInfo = e as String
                val eventListener = f as String
                p5.b(internalAppInstallAdController, eventListenerInfo, eventListener)
            }
            5 -> {
                val errorInfo = d as com.unity3d.mediation.ad.b
                val errorError = e as LoadError
                val errorS = f as String
                // Unlike its sibling branches, this one calls the instance method c on d rather
                // than a static helper.
                errorInfo.c(errorError, errorS)
            }
            else -> {
                val errorInfo = d as ShowOperationState
                val errorState = e as UnityAds.UnityAdsShowError
                val errorS = f as String
                ShowOperationState.d(errorInfo, errorState, errorS)
            }
        }
    }
}
