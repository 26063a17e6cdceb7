// Stand-in for the IronSource SDK (com.ironsource.mediationsdk), not the real SDK: only the members
// the app calls. Its calls take no listener; it answers through the listeners set with
// setInterstitialListener / setRewardedVideoListener, on the main thread. Ads are available when init
// was given a non-blank app key.
package com.ironsource.mediationsdk

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener

object IronSource {
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Volatile
    private var appKey: String? = null

    @Volatile
    private var interstitialReady = false

    private var interstitialListener: InterstitialListener? = null
    private var rewardedVideoListener: RewardedVideoListener? = null

    private val initialized: Boolean
        get() = !appKey.isNullOrBlank()

    @JvmStatic
    fun init(activity: Activity, appKey: String?, vararg adUnits: AD_UNIT) {
        this.appKey = appKey
    }

    @JvmStatic
    fun onResume(activity: Activity) {}

    @JvmStatic
    fun onPause(activity: Activity) {}

    @JvmStatic
    fun setInterstitialListener(listener: InterstitialListener?) {
        interstitialListener = listener
    }

    @JvmStatic
    fun setRewardedVideoListener(listener: RewardedVideoListener?) {
        rewardedVideoListener = listener
    }

    /** Ready when init had an app key, else the load fails. */
    @JvmStatic
    fun loadInterstitial() {
        // No ad is requested: this stub reports ready on the next main-thread turn, where the SDK
        // waits on its ad networks.
        mainHandler.post {
            val listener = interstitialListener
            if (initialized) {
                interstitialReady = true
                listener?.onInterstitialAdReady()
            } else {
                listener?.onInterstitialAdLoadFailed(IronSourceError(NO_APP_KEY, "IronSource was not initialized with an app key."))
            }
        }
    }

    @JvmStatic
    fun isInterstitialReady(): Boolean = interstitialReady

    /** Opened, show succeeded, closed; or show failed when no interstitial is ready. */
    @JvmStatic
    @JvmOverloads
    fun showInterstitial(placementName: String? = null) {
        mainHandler.post {
            val listener = interstitialListener
            if (!interstitialReady) {
                listener?.onInterstitialAdShowFailed(IronSourceError(NOT_READY, "No interstitial is ready."))
                return@post
            }
            interstitialReady = false
            listener?.onInterstitialAdOpened()
            listener?.onInterstitialAdShowSucceeded()
            listener?.onInterstitialAdClosed()
        }
    }

    /**
     * True whenever init had an app key in this stub; the SDK answers true only once a rewarded
     * video has loaded.
     */
    @JvmStatic
    fun isRewardedVideoAvailable(): Boolean = initialized

    /** Opened, rewarded, closed; or show failed when init had no app key. */
    @JvmStatic
    @JvmOverloads
    fun showRewardedVideo(placementName: String? = null) {
        mainHandler.post {
            val listener = rewardedVideoListener
            if (!initialized) {
                listener?.onRewardedVideoAdShowFailed(IronSourceError(NOT_READY, "No rewarded video is available."))
                return@post
            }
            listener?.onRewardedVideoAdOpened()
            listener?.onRewardedVideoAdStarted()
            listener?.onRewardedVideoAdEnded()
            listener?.onRewardedVideoAdRewarded(Placement(0, placementName ?: "DefaultRewardedVideo", "Reward", 1))
            listener?.onRewardedVideoAdClosed()
        }
    }

    @JvmStatic
    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceBannerLayout =
        IronSourceBannerLayout(activity, size)

    /** Fills the banner with a plain placeholder view when init had an app key. */
    @JvmStatic
    fun loadBanner(banner: IronSourceBannerLayout) {
        mainHandler.post {
            if (!initialized) {
                return@post
            }
            banner.removeAllViews()
            val height = (banner.size.height * banner.resources.displayMetrics.density).toInt()
            banner.addView(
                View(banner.context).apply { setBackgroundColor(Color.LTGRAY) },
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            )
        }
    }

    private const val NO_APP_KEY = 501
    private const val NOT_READY = 509
}

class ISBannerSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = ISBannerSize(320, 50)
    }
}

class IronSourceBannerLayout(activity: Activity, val size: ISBannerSize) : FrameLayout(activity)
