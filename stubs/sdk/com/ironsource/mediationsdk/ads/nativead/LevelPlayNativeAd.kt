// Stand-in for the IronSource SDK's LevelPlayNativeAd (com.ironsource.mediationsdk.ads.nativead), not
// the real SDK: only the member androidx.room.o runs; it records the loaded ad's info.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class LevelPlayNativeAd {
    @JvmField var adInfo: AdInfo? = null

    companion object {
        @JvmStatic
        fun c(ad: LevelPlayNativeAd, adInfo: AdInfo) {
            ad.adInfo = adInfo
        }
    }
}
