// Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads; not the real
// SDK. It holds only the types and members the app calls, makes no network calls, and answers on the
// main thread: a unit id of the form "ca-app-pub-<digits>/<digits>" loads, any other id fails.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

private val usableAdUnitId = Regex("ca-app-pub-\\d+/\\d+")

/** True for a unit id of the "ca-app-pub-<digits>/<digits>" form, the only kind that loads here. */
internal fun isUsableAdUnitId(adUnitId: String?): Boolean =
    adUnitId != null && usableAdUnitId.matches(adUnitId)

/** The load error every unusable unit id gets. */
internal fun invalidAdUnitIdError(): LoadAdError =
    LoadAdError(1, "Invalid ad unit id.", "com.google.android.gms.ads")

/** Runs block on the main thread after the current message, as the SDK's callbacks arrive. */
internal fun postOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** A plain view that stands where a real ad would draw. */
internal fun placeholderView(context: Context): View = View(context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

open class AdError(private val code: Int, val message: String, private val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdRequest private constructor() {
    class Builder {
        /**
         * The extras bundle is dropped here, unlike the real builder, which hands it to the named
         * adapter.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder = this
        fun build(): AdRequest = AdRequest()
    }
}

class AdSize private constructor(private val width: Int, private val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
    }
}

/** Banner view: a usable unit id puts a placeholder view in it and reports onAdLoaded. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        this.adSize = adSize
    }

    /**
     * A missing ad size is not checked here, while the real view throws IllegalStateException when
     * size or unit id is unset.
     */
    fun loadAd(adRequest: AdRequest) {
        postOnMain {
            if (isUsableAdUnitId(adUnitId)) {
                removeAllViews()
                addView(placeholderView(context))
                adListener?.onAdLoaded()
            } else {
                adListener?.onAdFailedToLoad(invalidAdUnitIdError())
            }
        }
    }
}

class AdLoader private constructor(private val builder: Builder) {

    fun loadAd(adRequest: AdRequest) {
        postOnMain {
            if (isUsableAdUnitId(builder.adUnitId)) {
                builder.nativeAdListener?.onNativeAdLoaded(NativeAd())
                builder.adListener?.onAdLoaded()
            } else {
                builder.adListener?.onAdFailedToLoad(invalidAdUnitIdError())
            }
        }
    }

    class Builder(val context: Context, val adUnitId: String) {
        internal var nativeAdListener: NativeAd.OnNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = apply { nativeAdListener = listener }
        /**
         * The options are ignored here.
         */
        fun withNativeAdOptions(options: NativeAdOptions): Builder = this
        fun withAdListener(listener: AdListener): Builder = apply { adListener = listener }
        fun build(): AdLoader = AdLoader(this)
    }
}

interface MediaContent {
    val aspectRatio: Float
    val duration: Float
    val videoController: VideoController?
    fun hasVideoContent(): Boolean
}

class VideoController {
    private var callbacks: VideoLifecycleCallbacks? = null

    /**
     * The callbacks are stored but never called here, so onVideoEnd never fires.
     */
    fun setVideoLifecycleCallbacks(callbacks: VideoLifecycleCallbacks?) {
        this.callbacks = callbacks
    }

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {}
    }
}

class VideoOptions private constructor() {
    class Builder {
        fun build(): VideoOptions = VideoOptions()
    }
}

object MobileAds {
    /** Reports completion on the main thread with one ready adapter. */
    @JvmStatic
    fun initialize(context: Context, listener: com.google.android.gms.ads.initialization.OnInitializationCompleteListener) {
        postOnMain {
            listener.onInitializationComplete(
                com.google.android.gms.ads.initialization.InitializationStatus(
                    mapOf(MobileAds::class.java.name to com.google.android.gms.ads.initialization.AdapterStatus("Ready", 0))
                )
            )
        }
    }
}
