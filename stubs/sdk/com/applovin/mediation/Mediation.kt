// Stand-in for the AppLovin MAX SDK, package com.applovin.mediation; not the real SDK: only the
// types and members the app calls. The two listener interfaces are Java files beside this one
// (MaxAdListener.java, MaxRewardedAdListener.java), so the app's listeners may take their
// arguments as nullable or not.
package com.applovin.mediation

import android.app.Activity
import com.applovin.sdk.AppLovinSdkUtils

interface MaxAd {
    val adUnitId: String
    val format: MaxAdFormat
}

interface MaxError {
    val code: Int
    val message: String
}

interface MaxReward {
    val label: String
    val amount: Int
}

class MaxAdFormat private constructor(val label: String, private val heightDp: Int) {
    /** The banner's full-width size in dp: the screen's width and the format's fixed height. */
    fun getAdaptiveSize(activity: Activity): AppLovinSdkUtils.Size {
        val metrics = activity.resources.displayMetrics
        return AppLovinSdkUtils.Size((metrics.widthPixels / metrics.density).toInt(), heightDp)
    }

    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER", 50)
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER", 0)
        @JvmField val REWARDED = MaxAdFormat("REWARDED", 0)
        @JvmField val NATIVE = MaxAdFormat("NATIVE", 0)
    }
}

// Shared by the stand-in's ad classes in com.applovin.mediation.ads and .nativeAds.

/** A usable ad unit id is a non-blank one. */
internal fun isUsableAdUnitId(adUnitId: String?): Boolean = !adUnitId.isNullOrBlank()

internal fun postOnMain(block: () -> Unit) {
    android.os.Handler(android.os.Looper.getMainLooper()).post(block)
}

internal class LoadedMaxAd(override val adUnitId: String, override val format: MaxAdFormat) : MaxAd

internal class StandInMaxError(override val code: Int, override val message: String) : MaxError

internal class StandInMaxReward : MaxReward {
    override val label: String get() = ""
    override val amount: Int get() = 0
}

/** The error a load without a usable ad unit id fails with. */
internal fun invalidAdUnitIdError(): MaxError = StandInMaxError(-5603, "Invalid ad unit id")

/** The error showing an ad that is not loaded fails with. */
internal fun notReadyError(): MaxError = StandInMaxError(-24, "Ad not ready")
