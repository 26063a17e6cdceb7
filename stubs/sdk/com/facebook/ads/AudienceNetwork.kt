// Stand-in for Meta's Audience Network SDK, package com.facebook.ads; not the real SDK: only the
// types and members the app calls, with no network. A non-blank placement id loads, any other
// fails with a no-fill error; listeners hear back on the main thread; a shown interstitial reports
// displayed, then dismissed; banners and native ads show a plain placeholder view.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

private fun postOnMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

private fun noFill(): AdError = AdError(1001, "No fill")

interface Ad

class AdError(private val errorCode: Int, private val errorMessage: String)

interface AdListener {
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
}

interface NativeAdListener : AdListener {
    fun onMediaDownloaded(ad: Ad?)
}

object AdSettings {
    /**
     * Does nothing here, unlike the real call, which turns test ads on or off.
     */
    @JvmStatic
    fun setTestMode(testMode: Boolean) {}
}

object AudienceNetworkAds {
    /**
     * Does nothing here; the real call starts the Audience Network SDK.
     */
    @JvmStatic
    fun initialize(context: Context) {}

    fun interface InitListener {
        fun onInitialized(result: InitResult)
    }

    interface InitResult {
        val isSuccess: Boolean
        val message: String
    }
}

class AdSize private constructor(private val height: Int) {
    companion object {
        @JvmField val BANNER_HEIGHT_50 = AdSize(50)
    }
}

/** Banner: with a non-blank placement id, loadAd puts a placeholder view in it. */
class AdView(context: Context, private val placementId: String?, private val adSize: AdSize) : FrameLayout(context), Ad {
    fun loadAd() {
        postOnMain {
            if (!placementId.isNullOrBlank()) {
                removeAllViews()
                addView(View(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
    }
}

class InterstitialAd(context: Context, private val placementId: String?) : Ad {
    private var listener: InterstitialAdListener? = null
    private var loaded = false

    fun buildLoadAdConfig(): InterstitialLoadConfigBuilder = InterstitialLoadConfigBuilder()

    fun loadAd(config: InterstitialLoadAdConfig) {
        listener = config.listener
        postOnMain {
            if (!placementId.isNullOrBlank()) {
                loaded = true
                listener?.onAdLoaded(this)
            } else {
                listener?.onError(this, noFill())
            }
        }
    }

    /** Shows a loaded ad once: displayed, then dismissed. False when nothing is loaded. */
    fun show(): Boolean {
        if (!loaded) return false
        loaded = false
        postOnMain {
            listener?.onInterstitialDisplayed(this)
            listener?.onLoggingImpression(this)
            listener?.onInterstitialDismissed(this)
        }
        return true
    }

    class InterstitialLoadAdConfig internal constructor(internal val listener: InterstitialAdListener?)

    class InterstitialLoadConfigBuilder internal constructor() {
        private var listener: InterstitialAdListener? = null
        fun withAdListener(listener: InterstitialAdListener): InterstitialLoadConfigBuilder = apply { this.listener = listener }
        fun build(): InterstitialLoadAdConfig = InterstitialLoadAdConfig(listener)
    }
}

open class NativeAdBase(context: Context, private val placementId: String?) : Ad {

    fun buildLoadAdConfig(): NativeAdLoadConfigBuilder = NativeAdLoadConfigBuilder()

    fun loadAd(config: NativeLoadAdConfig) {
        val listener = config.listener
        postOnMain {
            if (!placementId.isNullOrBlank()) {
                listener?.onMediaDownloaded(this)
                listener?.onAdLoaded(this)
            } else {
                listener?.onError(this, noFill())
            }
        }
    }

    enum class MediaCacheFlag { NONE, ALL }

    class NativeLoadAdConfig internal constructor(internal val listener: NativeAdListener?)

    class NativeAdLoadConfigBuilder internal constructor() {
        private var listener: NativeAdListener? = null
        fun withAdListener(listener: NativeAdListener): NativeAdLoadConfigBuilder = apply { this.listener = listener }
        /**
         * The flag is ignored here, while the real builder uses it to choose which media is cached
         * before load.
         */
        fun withMediaCacheFlag(flag: MediaCacheFlag): NativeAdLoadConfigBuilder = this
        fun build(): NativeLoadAdConfig = NativeLoadAdConfig(listener)
    }
}

class NativeAd(context: Context, placementId: String?) : NativeAdBase(context, placementId)

/**
 * render gives an empty FrameLayout, unlike the real call, which builds a view from the ad's
 * assets.
 */
object NativeAdView {
    /** A plain placeholder view for the ad. */
    @JvmStatic
    fun render(context: Context, nativeAd: NativeAd): View = FrameLayout(context)
}
