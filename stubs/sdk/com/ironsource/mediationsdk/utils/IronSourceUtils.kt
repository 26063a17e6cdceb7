// Stand-in for the IronSource SDK's utilities (com.ironsource.mediationsdk.utils), not the real SDK.
package com.ironsource.mediationsdk.utils

object IronSourceUtils {
    /**
     * A fixed string here, not the SDK's real version.
     */
    @JvmStatic
    fun getSDKVersion(): String = "0.0.0-stand-in"
}
