package com.melvemex.grannyhorrormcpe.ads

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.InterstitialAd
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

@SuppressLint("StaticFieldLeak")
class AdConfigManager(
    val context: Context
) {
    var adModel: AdModel? = null

    /**
     * Built on first access, so adModel must be set before then; later changes to it are ignored.
     */
    val interstitialAd by lazy {
        InterstitialAd(context, adModel?.interstitial)
    }

    var nativeAdHeight = 1000

    /**
     * Loads the Fan interstitial; FacebookInterstitialListener shows it once loaded and closes the
     * dialog on every outcome.
     */
    fun loadInterstitialAd(loadingDialog: ProgressDialogFragment?, callback: (Boolean) -> Unit) {
        interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                .withAdListener(FacebookInterstitialListener(loadingDialog, this, callback)).build()
        )
    }

    /**
     * Loads a Fan native ad into the frame; FanNativeAdFrameListener renders it there.
     */
    fun loadNativeAd(adLayout: FrameLayout) {
        val nativeAd = NativeAd(context, adModel?.nativeAd)
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(FanNativeAdFrameListener(this, nativeAd, adLayout))
            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build())
    }

}
