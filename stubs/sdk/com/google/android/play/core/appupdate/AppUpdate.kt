// Stand-in for two Unity Mediation SDK helpers that the shrunk build placed in this package (not part
// of the served app-update library): d, the ad network and time utilities, and i, the session holder.
// Only SDK-side files (com/unity3d/mediation) use them.
package com.google.android.play.core.appupdate

import android.os.SystemClock
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import java.util.UUID

object d {
    /** Milliseconds elapsed since [start], on the elapsed realtime clock. */
    @JvmStatic
    fun b(start: Long): Long = SystemClock.elapsedRealtime() - start

    /** Wall-clock timestamp in milliseconds. */
    @JvmStatic
    fun c(): Long = System.currentTimeMillis()

    /** Adapter version for the network, or "" when no adapter is compiled in. */
    @JvmStatic
    fun d(adNetworkName: Enums.AdNetworkName): String =
        adapterInfo(adNetworkName)?.adapterSDKVersion ?: ""

    @JvmStatic
    fun e(adNetwork: AdNetwork?): String = adNetwork?.name ?: ""

    /** Ad network SDK version, or "" when no adapter is compiled in. */
    @JvmStatic
    fun h(adNetworkName: Enums.AdNetworkName): String =
        adapterInfo(adNetworkName)?.adNetworkSDKVersion ?: ""

    /** Throws IllegalArgumentException for a network name with no AdNetwork. */
    @JvmStatic
    fun j(adNetworkName: Enums.AdNetworkName): AdNetwork = AdNetwork.valueOf(adNetworkName.name)

    private fun adapterInfo(adNetworkName: Enums.AdNetworkName) =
        try {
            MediationAdaptersManager.getInfoForAdNetwork(j(adNetworkName))
        } catch (e: IllegalArgumentException) {
            null
        }
}

/** Holds the mediation session id in d. */
class i {
    @JvmField
    var d: Any? = UUID.randomUUID().toString()
}
