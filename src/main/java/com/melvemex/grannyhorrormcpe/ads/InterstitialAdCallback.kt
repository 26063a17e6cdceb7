/*
 * Reacts to the full-screen lifecycle of an AdMob interstitial kept on adManager. Showing the ad
 * clears adManager.interstitialAd. Dismissal closes the loading dialog, reports false to the
 * caller and loads the next AdMob interstitial. A failed show hands the same dialog and callback
 * to adManager's backup interstitial path.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

class InterstitialAdCallback(
    private val loadingFragment: ProgressDialogFragment?,
    private val callback: (Boolean) -> Unit,
    private val adManager: AdManager,
    private val activity: Activity
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("interestial", "Ad was dismissed.")
        loadingFragment?.dismiss()
        callback.invoke(false)
        adManager.loadAdMobInterstitial()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("interestial", "Ad failed to show.")
        adManager.loadBackupInterstitial(loadingFragment,callback,activity)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("interestial", "Ad showed fullscreen content.")
        adManager.interstitialAd = null
    }
}
