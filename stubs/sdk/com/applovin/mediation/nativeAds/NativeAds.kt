// Stand-in for the AppLovin MAX SDK, package com.applovin.mediation.nativeAds; not the real SDK:
// only the types and members the app calls. A load with a non-blank ad unit id hands a plain
// placeholder view and the ad to the listener, one without fails with a MaxError, on the main
// thread.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.LoadedMaxAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.invalidAdUnitIdError
import com.applovin.mediation.isUsableAdUnitId
import com.applovin.mediation.postOnMain

/** The native ad's view: a plain placeholder. */
class MaxNativeAdView(context: Context) : FrameLayout(context)

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}

    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(private val adUnitId: String?, private val context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                listener?.onNativeAdLoaded(MaxNativeAdView(context), LoadedMaxAd(adUnitId!!, MaxAdFormat.NATIVE))
            } else {
                listener?.onNativeAdLoadFailed(adUnitId ?: "", invalidAdUnitIdError())
            }
        }
    }

    /**
     * Does nothing, unlike the real loader, which frees the given ad's resources.
     */
    fun destroy(ad: MaxAd) {}

    fun destroy() {
        listener = null
    }
}
