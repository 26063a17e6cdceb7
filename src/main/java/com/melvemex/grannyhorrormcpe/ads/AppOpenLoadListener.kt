/*
 * Load callback for an app-open ad. On success it stores the ad and its load time in AppOpenAds,
 * then shows the ad at once, and an AppOpenFullScreenListener passes the outcome on to the same
 * onResult. A failed load reports false.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadListener(
    private val appOpenAds: AppOpenAds,
    private val activity: Activity,
    private val onResult: (Boolean) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        appOpenAds.appOpenAd = ad
        appOpenAds.loadTime = Date().time
        Log.d("AppOpenAd", "loaded")

        // When this check fails, the ad stays stored and onResult reports false, as for a failed
        // load.
        if (!AppOpenAds.isShowingAd && appOpenAds.isAdAvailable) {
            Log.d("AppOpenAd", "will show ad")

            // The callback is attached before show(), so the dismissal and failure events of this
            // display reach onResult.
            val fullScreenContentCallback = AppOpenFullScreenListener(onResult, appOpenAds)
            appOpenAds.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            appOpenAds.appOpenAd?.show(activity)
        } else {
            Log.d("AppOpenAd", "can't show ad")
            onResult(false)

        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Log.d("AppOpenAd","failed: "+loadAdError.message)
        onResult(false)
    }
}
