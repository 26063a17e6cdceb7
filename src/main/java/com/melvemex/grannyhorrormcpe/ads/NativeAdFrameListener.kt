/*
 * Does the same swap as the card listener, but into a plain FrameLayout. The previous ad in adRef
 * is destroyed through the holder's loader, when there is one, and the new view replaces all
 * children.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class NativeAdFrameListener(
    private val adRef: Ref.ObjectRef<MaxAd?>,
    private val adHolder: MaxAdHolder,
    private val adContainer: FrameLayout
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        adRef.element?.let { adHolder.nativeAdLoader?.destroy(it) }
        adRef.element = ad

        adContainer.apply {
            removeAllViews()
            addView(nativeAdView)
        }
    }

    /**
     * A failed load keeps the earlier ad and its view on screen.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onNativeAdClicked(ad: MaxAd) {}
}
