/*
 * Defines a Runnable holding three untyped values and an integer selector; run() casts them for
 * the chosen branch and passes them to one call. Branch 0 calls a() on the callback of an s
 * instance. The else branch reports a Unity Ads initialization failure through SdkProperties. The
 * secondary constructor fixes the selector at 4, which has no explicit branch, so it always
 * reaches else.
 */
package androidx.room

import android.os.Handler
import com.inmobi.media.d2
import com.inmobi.media.f2
import com.inmobi.media.p5
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties

// Runs one of several deferred actions, chosen by c, on the three captured values.
class q(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val c: Int) : Runnable {

    /**
     * The parameters arrive as listener, error, message but are stored as d = listener, e =
     * message, f = error, which is the layout the else branch casts back out.
     */
    constructor(
        d: IUnityAdsInitializationListener?,
        f: UnityAds.UnityAdsInitializationError?,
        e: String?
    ) : this(d, e, f, 4)

    override fun run() {
        // Selectors 0 to 3 have branches; 4 and any other value use else.
        when (c) {
            0 -> {
                val queryCallbackHolder = d as s
                val queryCallbackSql = e as String
                val inputArguments = f as List<*>

                // Only the callback is invoked; the sql and argument list are cast, so a wrong
                // type still throws here, but neither value is passed on.
                queryCallbackHolder.c.a()
            }
            1 -> {
                val fullScreenAdController = d as com.applovin.exoplayer2.m.n.a
                val eventInfo = e as com.applovin.exoplayer2.v
                val eventListener = f as com.applovin.exoplayer2.c.h
                com.applovin.exoplayer2.m.n.a.c(fullScreenAdController, eventInfo, eventListener)
            }
            2 -> {
                val fullScreenAdController = d as d2
                val handler = e as Handler
                val completeUrlsListener = f as f2.b
                f2.b.a(fullScreenAdController, handler, completeUrlsListener)
            }
            3 -> {
                val internalAppInstallAdController = d as p5
                val data = e as String
                val secondS = f as String
                p5.d(internalAppInstallAdController, data, secondS)
            }
            else -> {
                val initializationListener = d as IUnityAdsInitializationListener
                val initializationError = f as UnityAds.UnityAdsInitializationError
                val errorMessage = e as String
                SdkProperties.a(initializationListener, initializationError, errorMessage)
            }
        }
    }
}
