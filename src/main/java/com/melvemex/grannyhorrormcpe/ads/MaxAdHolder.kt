package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Holds the MAX ad settings and loaders; each starts null until something assigns it.
 */
class MaxAdHolder(
    context: Context,
) {
    var adModel: AdModel? = null

    var nativeAdLoader: MaxNativeAdLoader? = null

    var interstitialAd: MaxInterstitialAd? = null

    /**
     * Loads the MAX interstitial; InterstitialAdListener shows it once loaded and closes the
     * dialog on every outcome.
     */
    fun loadInterstitial(activity: Activity, loadingDialog: ProgressDialogFragment?, callback: (Boolean) -> Unit) {
        interstitialAd = MaxInterstitialAd(adModel?.interstitial, activity)
        interstitialAd?.setListener(InterstitialAdListener(loadingDialog, this, callback))
        interstitialAd?.loadAd()
    }

    /**
     * Loads a MAX native ad into the frame; NativeAdFrameListener places it there.
     */
    fun loadNativeAd(activity: Activity, adLayout: FrameLayout) {
        nativeAdLoader = MaxNativeAdLoader(adModel?.nativeAd, activity)
        nativeAdLoader?.setNativeAdListener(NativeAdFrameListener(Ref.ObjectRef<MaxAd?>(), this, adLayout))
        nativeAdLoader?.loadAd()
    }
}
