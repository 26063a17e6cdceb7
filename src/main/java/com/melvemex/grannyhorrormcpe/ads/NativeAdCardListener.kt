/*
 * Puts each loaded native ad into the card of a NativeAdLayoutBinding. Before replacing the ad
 * held in adRef, it destroys that ad through the holder's loader, when the loader is present.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding
import kotlin.jvm.internal.Ref

class NativeAdCardListener(
    private val adRef: Ref.ObjectRef<MaxAd?>,
    private val adHolder: MaxAdHolder,
    private val adContainer: NativeAdLayoutBinding
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        adRef.element?.let { adHolder.nativeAdLoader?.destroy(it) }
        adRef.element = ad

        adContainer.card.apply {
            // The old view is removed first, so the card holds only the new ad view; failed loads
            // and clicks leave the card unchanged.
            removeAllViews()
            addView(nativeAdView)
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onNativeAdClicked(ad: MaxAd) {}
}
