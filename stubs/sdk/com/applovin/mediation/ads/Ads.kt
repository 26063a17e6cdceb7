// Stand-in for the AppLovin MAX SDK, package com.applovin.mediation.ads; not the real SDK: only the
// types and members the app calls. A load with a non-blank ad unit id succeeds and one without fails
// with a MaxError, on the main thread; a shown ad reports displayed, then (rewarded) the reward,
// then hidden; the banner view shows a plain placeholder view.
package com.applovin.mediation.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.LoadedMaxAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.StandInMaxReward
import com.applovin.mediation.invalidAdUnitIdError
import com.applovin.mediation.isUsableAdUnitId
import com.applovin.mediation.notReadyError
import com.applovin.mediation.postOnMain

class MaxInterstitialAd(private val adUnitId: String?, activity: Activity) {
    private var listener: MaxAdListener? = null
    private var loadedAd: MaxAd? = null

    val isReady: Boolean get() = loadedAd != null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                val ad = LoadedMaxAd(adUnitId!!, MaxAdFormat.INTERSTITIAL)
                loadedAd = ad
                listener?.onAdLoaded(ad)
            } else {
                listener?.onAdLoadFailed(adUnitId ?: "", invalidAdUnitIdError())
            }
        }
    }

    fun showAd() {
        postOnMain {
            val ad = loadedAd
            loadedAd = null
            if (ad == null) {
                listener?.onAdDisplayFailed(LoadedMaxAd(adUnitId ?: "", MaxAdFormat.INTERSTITIAL), notReadyError())
            } else {
                listener?.onAdDisplayed(ad)
                listener?.onAdHidden(ad)
            }
        }
    }

    fun destroy() {
        listener = null
        loadedAd = null
    }
}

class MaxRewardedAd private constructor(private val adUnitId: String?) {
    private var listener: MaxRewardedAdListener? = null
    private var loadedAd: MaxAd? = null

    val isReady: Boolean get() = loadedAd != null

    fun setListener(listener: MaxRewardedAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                val ad = LoadedMaxAd(adUnitId!!, MaxAdFormat.REWARDED)
                loadedAd = ad
                listener?.onAdLoaded(ad)
            } else {
                listener?.onAdLoadFailed(adUnitId ?: "", invalidAdUnitIdError())
            }
        }
    }

    fun showAd() {
        postOnMain {
            val ad = loadedAd
            loadedAd = null
            if (ad == null) {
                listener?.onAdDisplayFailed(LoadedMaxAd(adUnitId ?: "", MaxAdFormat.REWARDED), notReadyError())
            } else {
                listener?.onAdDisplayed(ad)
                listener?.onUserRewarded(ad, StandInMaxReward())
                listener?.onAdHidden(ad)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(adUnitId: String?, activity: Activity): MaxRewardedAd = MaxRewardedAd(adUnitId)
    }
}

/** The banner view; a load with a usable ad unit id puts a plain placeholder view in it. */
class MaxAdView(private val adUnitId: String?, activity: Activity) : FrameLayout(activity) {
    private val extraParameters = HashMap<String, String?>()

    fun setExtraParameter(key: String, value: String?) {
        extraParameters[key] = value
    }

    fun loadAd() {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                removeAllViews()
                addView(View(context), LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }
}
