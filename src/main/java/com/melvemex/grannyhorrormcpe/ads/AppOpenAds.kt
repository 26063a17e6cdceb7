package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.melvemex.grannyhorrormcpe.App
import java.util.Date

/**
 * Implements the activity callbacks; the first activity started after registering loads the ad,
 * and AppOpenLoadListener shows it once loaded.
 */
class AppOpenAds(application: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    val app: App = application

    private var loadCallback: AppOpenLoadListener? = null


    /**
     * Epoch millis; while it stays 0 the one-hour window has long passed, so isAdAvailable is
     * false.
     */
    var loadTime: Long = 0
    var adUnitId: String  = ""


    val isAdAvailable: Boolean
        /** Check if ad exists and can be shown. */
        get() = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(1)

    var appOpenAd: AppOpenAd? = null
        get() = field

    /** Utility method to check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: loaded 30 minutes ago gives 1800000 ms, under 3600000 × 1, so the ad counts as
        // fresh.
        val dateDifference: Long = Date().time - this.loadTime
        val numMilliSecondsPerHour: Long = DateUtils.HOUR_IN_MILLIS
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Loads once; a loaded ad is shown by AppOpenLoadListener unless another is on screen.
        if (loadCallback == null) loadAd(activity) {}
    }

    fun loadAd(activity: Activity, onResult: (Boolean) -> Unit) {
        loadCallback = AppOpenLoadListener(this, activity, onResult)
        AppOpenAd.load(app, adUnitId, AdRequest.Builder().build(), loadCallback!!)
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {

        /**
         * Held in the companion object, so one flag is shared by every instance.
         */
        var isShowingAd = false
        fun getIsShowingAd(): Boolean {
            return isShowingAd
        }

        fun setIsShowingAd(isShowingAd: Boolean) {
            AppOpenAds.isShowingAd = isShowingAd
        }

    }
}
