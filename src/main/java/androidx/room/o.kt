/*
 * Defines a Runnable that holds two untyped values and an integer selector, and on run() casts
 * them for the chosen branch and hands them to one call. Branch 0 calls a() on the callback stored
 * in an s instance. Branch 1 runs a task and then calls a() on an f0 object even when the task
 * throws. The remaining branches forward the pair to static helpers on the ad and media classes
 * they are cast to. The secondary constructor fixes the selector at 10 and reorders its arguments
 * so they land in the fields that branch 10 reads.
 */
package androidx.room

import android.graphics.Bitmap
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.bb
import com.inmobi.media.d7
import com.inmobi.media.kb
import com.inmobi.media.w9
import com.inmobi.media.xa
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import java.lang.ref.WeakReference

// Runs one of several deferred actions, chosen by c_3, on the two captured values.
class o(@JvmField val d: Any?, @JvmField val e_3: Any?, @JvmField val c_3: Int) : Runnable {

    /**
     * For example, o("x", map) stores map in d and "x" in e_3 with c_3 = 10, which matches branch
     * 10's casts of e_3 to String and d to Map.
     */
    constructor(e_3: String?, d: Map<*, *>?) : this(d, e_3, 10)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Selectors 0 to 12 have branches; any other value takes else, which expects a
        // ShowOperationState and a show completion state.
        when (c_3) {
            0 -> {
                val queryCallbackHolder = d as s
                val sqlQuery = e_3 as String
                // c is lateinit on s, so this throws UninitializedPropertyAccessException if it
                // was never assigned; the string cast above still fails fast on a wrong type.
                queryCallbackHolder.c.a()
            }
            1 -> {
                val task = d as Runnable
                val timer = e_3 as f0
                // The finally block makes timer.a() run whether task.run() returns or throws; an
                // exception from the task still propagates after it.
                try {
                    task.run()
                } finally {
                    timer.a()
                }
            }
            2 -> {
                val networkManager = d as com.applovin.exoplayer2.b.g.a
                val eventListener = e_3 as Exception
                com.applovin.exoplayer2.b.g.a.d(networkManager, eventListener)
            }
            3 -> {
                val networkManager = d as com.applovin.exoplayer2.m.n.a
                val eventTimeListener = e_3 as com.applovin.exoplayer2.c.e
                com.applovin.exoplayer2.m.n.a.d(networkManager, eventTimeListener)
            }
            4 -> {
                val internalAppInstallAdController = d as com.inmobi.ads.controllers.a
                val mediaRequest = e_3 as w9
                com.inmobi.ads.controllers.a.d(internalAppInstallAdController, mediaRequest)
            }
            5 -> {
                val internalAppInstallAdController = d as com.inmobi.ads.controllers.a
                val bitmapIi = e_3 as WeakReference<Bitmap>
                com.inmobi.ads.controllers.a.k.a(internalAppInstallAdController, bitmapIi)
            }
            6 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.c
                val adMetaInfo = e_3 as AdMetaInfo
                com.inmobi.ads.controllers.c.y(fullScreenAdController, adMetaInfo)
            }
            7 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.e
                val data = e_3 as bb
                com.inmobi.ads.controllers.e.v(fullScreenAdController, data)
            }
            8 -> {
                val fullScreenAdController = e_3 as d7
                // Here d goes in uncast as the first argument, and only e_3 is cast, so no type
                // check on d happens at this point.
                d7.a(d, fullScreenAdController)
            }
            9 -> {
                val data = d as kb
                // As in branch 8, only one value is cast; e_3 is passed through as Any?.
                kb.a(data, e_3)
            }
            10 -> {
                val data = e_3 as String
                val fullScreenAdController = d as Map<*, *>
                // The argument order of this call is the reverse of the field order the secondary
                // constructor fills.
                xa.b(data, fullScreenAdController)
            }
            11 -> {
                val fullScreenAdController = d as LevelPlayNativeAd
                val data = e_3 as AdInfo
                LevelPlayNativeAd.c(fullScreenAdController, data)
            }
            12 -> {
                val fullScreenAdController = d as com.ironsource.mediationsdk.testSuite.e.b
                val data = e_3 as String
                com.ironsource.mediationsdk.testSuite.e.b.d(fullScreenAdController, data)
            }
            else -> {
                val iUnityAdsShowCompletionListener = d as ShowOperationState
                val showCompletionState = e_3 as UnityAds.UnityAdsShowCompletionState
                ShowOperationState.a(iUnityAdsShowCompletionListener, showCompletionState)
            }
        }
    }
}
