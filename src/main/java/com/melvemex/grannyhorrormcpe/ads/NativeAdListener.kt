/*
 * Native-ad listener that acts only on load failure, loading the rule's nativeBackup into the same
 * layout; the other overrides just call the base class.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(private val adManager: AdManager,
                       private val adLayout: FrameLayout,
                       private val activity: Activity
): AdListener() {
    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only Fan and ApplovinMax serve as native backups here. A null rule or any other name
        // leaves the layout unchanged.
        when(adManager.appPreference.getAdRule()?.nativeBackup){
            "Fan"->{
                adManager.fanAds.loadNativeAd(adLayout)
            }

            "ApplovinMax"->{
                adManager.applovinMaxAds.loadNativeAd(activity, adLayout)
            }



            else->{
                //Nothing to do
            }
        }
    }
}
