/*
 * Defines a Runnable with two untyped values and an integer selector; run() casts the values for
 * the chosen branch and makes a single call. Branch 0 calls a() on the callback held by an s
 * instance. Branch 4 treats d_3 as a map entry and calls a() on its key, ignoring e_3 and the
 * entry's value. The other branches forward the pair to static helpers on media, ad and bidding
 * classes. It carries no unchecked-cast suppression, since its only generic cast uses star
 * projections.
 */
package androidx.room

import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.p5
import com.inmobi.media.t1
import com.inmobi.media.u1
import com.inmobi.media.w9
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager

// Runs one of several deferred actions, chosen by c, on the two captured values.
class p(@JvmField val d_3: Any?, @JvmField val e_3: Any?, @JvmField val c: Int) : Runnable {
    override fun run() {
        // Selectors 0 to 10 have branches; any other value goes to else, which expects a
        // BiddingBaseManager and an ad unit id string.
        when (c) {
            0 -> {
                val queryCallbackHolder = d_3 as s
                val sqlQuery = e_3 as String
                // c is lateinit on s, so this throws if it was never assigned; the string in e_3
                // is cast but not otherwise used.
                queryCallbackHolder.c.a()
            }
            1 -> {
                val networkManager = d_3 as com.applovin.exoplayer2.b.g.a
                val eventListener = e_3 as com.applovin.exoplayer2.c.e
                com.applovin.exoplayer2.b.g.a.b(networkManager, eventListener)
            }
            2 -> {
                val fullScreenAdController = d_3 as com.applovin.exoplayer2.l.w
                val eventManager = e_3 as com.applovin.exoplayer2.l.w.b
                com.applovin.exoplayer2.l.w.a(fullScreenAdController, eventManager)
            }
            3 -> {
                val networkManager = d_3 as com.applovin.exoplayer2.m.n.a
                val eventListener = e_3 as String
                com.applovin.exoplayer2.m.n.a.f(networkManager, eventListener)
            }
            4 -> {
                // With star projections this cast is checked only as MutableMap.MutableEntry; the
                // key gets its own cast on the next line, and e_3 is never read in this branch.
                val mediaRequest = d_3 as MutableMap.MutableEntry<*, *>
                (mediaRequest.key as com.google.firebase.events.b).a()
            }
            5 -> {
                val internalAppInstallAdController = d_3 as com.inmobi.ads.controllers.a
                val mediaRequest = e_3 as w9
                com.inmobi.ads.controllers.a.b(internalAppInstallAdController, mediaRequest)
            }
            6 -> {
                val internalAppInstallAdController = d_3 as com.inmobi.ads.controllers.b
                val relativeLayout = e_3 as RelativeLayout
                com.inmobi.ads.controllers.b.a(internalAppInstallAdController, relativeLayout)
            }
            7 -> {
                val fullScreenAdController = d_3 as com.inmobi.ads.controllers.d
                val adMetaInfo = e_3 as AdMetaInfo
                com.inmobi.ads.controllers.d.y(fullScreenAdController, adMetaInfo)
            }
            8 -> {
                val fullScreenAdController = d_3 as com.inmobi.ads.controllers.e
                // A ByteArray cast is fully checked at runtime, so any other array type fails here
                // rather than inside the helper.
                val br = e_3 as ByteArray
                com.inmobi.ads.controllers.e.q(fullScreenAdController, br)
            }
            9 -> {
                val data = d_3 as p5
                val state = e_3 as String
                p5.a(data, state)
            }
            10 -> {
                val data = d_3 as t1
                val listener = e_3 as u1
                t1.a(data, listener)
            }
            else -> {
                val data = d_3 as BiddingBaseManager
                val adUnitId = e_3 as String
                BiddingBaseManager.b(data, adUnitId)
            }
        }
    }
}
