package com.melvemex.grannyhorrormcpe.ads

import android.annotation.SuppressLint
import android.content.Context
import com.facebook.ads.InterstitialAd
import com.melvemex.grannyhorrormcpe.model.AdModel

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

    var timeoutMillis = 1000

}
