package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.content.Context
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import com.unity3d.mediation.InterstitialAd

class InterstitialAdManager(val context: Context) {
    /**
     * Null until assigned, so callers must handle a missing ad configuration.
     */
    var adModel: AdModel? = null

    /**
     * Loads the Unity interstitial; UnityInterstitialLoadListener shows it once loaded. A missing
     * unit id is passed as blank, so the load fails through the same listener.
     */
    fun loadInterstitialAd(activity: Activity, loadingDialog: ProgressDialogFragment?, callback: (Boolean) -> Unit) {
        val ad = InterstitialAd(activity, adModel?.interstitial ?: "")
        ad.load(UnityInterstitialLoadListener(ad, loadingDialog, callback))
    }
}
