/*
 * Handles the full-screen events of an app-open ad shown by AppOpenLoadListener, keeping
 * AppOpenAds' stored ad and its shared isShowingAd flag in step, and reports the outcome to
 * onResult.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenListener(
    private val onResult: (Boolean) -> Unit,
    private val appOpenAds: AppOpenAds
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Dismissal clears both the stored ad and the flag before it reports false; a failed show
        // reports true and clears neither.
        appOpenAds.appOpenAd = null
        AppOpenAds.isShowingAd = false
        onResult(false)

    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenAd","failed: "+adError.message)
        onResult(true)
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenAds.isShowingAd = true
    }
}
