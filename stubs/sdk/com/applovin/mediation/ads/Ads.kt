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

/** What the interstitial and the rewarded ad share: the listener, the load and the show. */
abstract class MaxFullscreenAd<L : MaxAdListener>(private val adUnitId: String?, private val format: MaxAdFormat) {
    protected var adListener: L? = null
    private var loadedAd: MaxAd? = null

    val isReady: Boolean get() = loadedAd != null

    fun setListener(listener: L?) {
        adListener = listener
    }

    fun loadAd() {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                val ad = LoadedMaxAd(adUnitId!!, format)
                loadedAd = ad
                adListener?.onAdLoaded(ad)
            } else {
                adListener?.onAdLoadFailed(adUnitId ?: "", invalidAdUnitIdError())
            }
        }
    }

    fun showAd() {
        postOnMain {
            val ad = loadedAd
            loadedAd = null
            if (ad == null) {
                adListener?.onAdDisplayFailed(LoadedMaxAd(adUnitId ?: "", format), notReadyError())
            } else {
                adListener?.onAdDisplayed(ad)
                onShown(ad)
                adListener?.onAdHidden(ad)
            }
        }
    }

    /** Runs between displayed and hidden. */
    protected open fun onShown(ad: MaxAd) {}
}

class MaxInterstitialAd(adUnitId: String?, activity: Activity) :
    MaxFullscreenAd<MaxAdListener>(adUnitId, MaxAdFormat.INTERSTITIAL) {

    fun destroy() {
        setListener(null)
    }
}

class MaxRewardedAd private constructor(adUnitId: String?) :
    MaxFullscreenAd<MaxRewardedAdListener>(adUnitId, MaxAdFormat.REWARDED) {

    override fun onShown(ad: MaxAd) {
        adListener?.onUserRewarded(ad, StandInMaxReward())
    }

    companion object {
        /**
         * The real SDK keeps one rewarded ad per ad unit id and returns it on each call; this stub
         * builds a new one every time, so loaded state is not shared.
         */
        @JvmStatic
        fun getInstance(adUnitId: String?, activity: Activity): MaxRewardedAd = MaxRewardedAd(adUnitId)
    }
}

/** The banner view; a load with a usable ad unit id puts a plain placeholder view in it. */
class MaxAdView(private val adUnitId: String?, activity: Activity) : FrameLayout(activity) {
    private val extraParameters = HashMap<String, String?>()

    /**
     * Extras are stored but never read here, unlike the real view, which passes them on to the
     * SDK.
     */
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
