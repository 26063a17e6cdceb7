// Stand-in for b2, the Unity Mediation SDK's basic device info that the shrunk build placed in this
// package (not part of AdMob): only SDK-side files (com/unity3d/mediation) use it.
package com.google.android.gms.internal.ads

import com.unity3d.mediation.deviceinfo.NetworkConnectivityType

/** Device make (b_3), model (c), API level (a), OS version (d) and connectivity (e). */
open class b2(make: String, model: String, sdkInt: Int, osVersion: String, connectivityType: NetworkConnectivityType) {
    @JvmField val a: Int = sdkInt
    @JvmField val b_3: Any? = make
    @JvmField val c: Any? = model
    @JvmField val d: Any? = osVersion
    @JvmField val e: Any? = connectivityType
}
