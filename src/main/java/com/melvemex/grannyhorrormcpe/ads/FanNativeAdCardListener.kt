package com.melvemex.grannyhorrormcpe.ads

import android.view.ViewGroup
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdView
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding

/**
 * Shows a FAN native ad in the card of a NativeAdLayoutBinding. It renders nativeAd, the ad it was
 * built with, not the Ad passed to the callbacks.
 */
class FanNativeAdCardListener(
    private val manager: AdConfigManager,
    private val nativeAd: NativeAd,
    private val cardContainer: NativeAdLayoutBinding
) : NativeAdListener {
    override fun onMediaDownloaded(ad: Ad?) {

    }

    /**
     * A failed load is dropped: no further fallback runs, and the card keeps whatever it held.
     */
    override fun onError(ad: Ad?, adError: AdError?) {

    }

    /**
     * Clears the card before adding the rendered ad, so repeated loads never stack views.
     */
    override fun onAdLoaded(ad: Ad?) {
        // Create native UI using the ad metadata.
        val adView =
            NativeAdView.render(manager.context, nativeAd)

        cardContainer.card.run {
            removeAllViews()
            // The height is read from manager.nativeAdHeight in pixels, so the default of 1000
            // gives a view 1000 px tall.
            addView(
                adView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    manager.nativeAdHeight
                )
            )
        }
    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }

}
