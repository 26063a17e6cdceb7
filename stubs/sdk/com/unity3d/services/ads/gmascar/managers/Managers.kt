// Stand-in for the Unity Ads SDK's BiddingBaseManager (com.unity3d.services.ads.gmascar.managers), not
// the real SDK: only the member androidx.room.p runs.
package com.unity3d.services.ads.gmascar.managers

class BiddingBaseManager {
    /** The ad unit whose token was last asked for. */
    @JvmField
    var adUnitId: String? = null

    companion object {
        @JvmStatic
        fun b(manager: BiddingBaseManager, adUnitId: String) {
            manager.adUnitId = adUnitId
        }
    }
}
