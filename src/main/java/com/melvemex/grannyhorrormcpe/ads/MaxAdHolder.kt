package com.melvemex.grannyhorrormcpe.ads

import android.content.Context
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.melvemex.grannyhorrormcpe.model.AdModel

/**
 * Holds the MAX ad settings and loaders; each starts null until something assigns it.
 */
class MaxAdHolder(
    context: Context,
) {
    var adModel: AdModel? = null

    var nativeAdLoader: MaxNativeAdLoader? = null

    var interstitialAd: MaxInterstitialAd? = null
}
