// Stand-in for the Unity Ads SDK's SdkProperties (com.unity3d.services.core.properties), not the real
// SDK: only the member androidx.room.q runs.
package com.unity3d.services.core.properties

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class SdkProperties {
    companion object {
        /** Tells the listener that initialization failed. */
        @JvmStatic
        fun a(listener: IUnityAdsInitializationListener, error: UnityAds.UnityAdsInitializationError, message: String) {
            listener.onInitializationFailed(error, message)
        }
    }
}
