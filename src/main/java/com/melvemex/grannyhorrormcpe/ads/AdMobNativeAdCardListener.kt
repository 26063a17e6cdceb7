/*
 * Falls back from a failed AdMob native ad to a backup network named in the stored ad rule. On
 * failure, the rule's nativeBackup value picks Fan or ApplovinMax. The chosen loader's listener
 * gets the same layout binding, so the backup ad fills the card this listener was built for. A
 * successful AdMob load is only logged here.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class AdMobNativeAdCardListener(
    private val adManager: AdManager,
    private val adBinding: NativeAdLayoutBinding,
    private val activity: FragmentActivity?
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // A null rule, or any value other than the two matched strings, leaves the card without an
        // ad.
        val backup = adManager.appPreference.getAdRule()?.nativeBackup
        when (backup) {
            "Fan" -> {
                // The placement id comes from fanAds' model, and MediaCacheFlag.ALL requests that
                // all media be cached with the load.
                val fanAd =  NativeAd(adManager.fanAds.context, adManager.fanAds.adModel?.nativeAd)
                val adListener = adBinding.let { FanNativeAdCardListener(adManager.fanAds, fanAd, it) }
                fanAd.loadAd(fanAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(
                    NativeAdBase.MediaCacheFlag.ALL).build())

            }
            "ApplovinMax" -> {
                // The AppLovin path needs an activity. Without one, nothing loads.
                activity?.let {
                    // An empty holder handed to NativeAdCardListener together with the binding.
                    val adRef: Ref.ObjectRef<MaxAd?> = Ref.ObjectRef<MaxAd?>()
                    // The new loader replaces any earlier one stored on applovinMaxAds, and the
                    // listener is set on it before loadAd is called.
                    adManager.applovinMaxAds.nativeAdLoader = MaxNativeAdLoader(
                        adManager.applovinMaxAds.adModel?.nativeAd,activity)
                    val nativeAdListener = NativeAdCardListener(adRef, adManager.applovinMaxAds, adBinding)
                    adManager.applovinMaxAds.nativeAdLoader?.setNativeAdListener(nativeAdListener)
                    // Load the Native Ad
                    adManager.applovinMaxAds.nativeAdLoader?.loadAd()
                }

            }
        }
    }
    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("ADS_MANAGER", "Native Ad loaded")
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }
}
