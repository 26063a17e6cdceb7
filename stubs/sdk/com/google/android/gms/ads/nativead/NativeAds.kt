// Stand-in for the Google Mobile Ads SDK (AdMob), package com.google.android.gms.ads.nativead; not
// the real SDK: only the types and members the app calls. NativeAdView and MediaView are real
// FrameLayouts so layouts can hold them; a loaded ad has a headline, a call to action and still
// media, which the media view shows as a plain placeholder view.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.placeholderView

/**
 * Assets are fixed here: every ad has the same headline and call to action, no icon, and no video.
 */
class NativeAd internal constructor() {
    val headline: String? = "Test ad"
    val body: String? = null
    val callToAction: String? = "Open"
    val icon: Image? = null
    val price: String? = null
    val store: String? = null
    val starRating: Double? = null
    val advertiser: String? = null
    val mediaContent: MediaContent? = object : MediaContent {
        override val aspectRatio: Float = 16f / 9f
        override val duration: Float = 0f
        override val videoController: VideoController? = null
        override fun hasVideoContent(): Boolean = false
    }

    fun destroy() {}

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setVideoOptions(videoOptions: VideoOptions): Builder = this
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Shows the content as a plain placeholder view; null clears it. */
    fun setMediaContent(mediaContent: MediaContent?) {
        removeAllViews()
        if (mediaContent != null) addView(placeholderView(context))
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var boundAd: NativeAd? = null
    // Callers both assign mediaView and call setMediaView, so the property's setter has another
    // JVM name and setMediaView is a plain function.
    var mediaView: MediaView? = null
        @JvmName("assignMediaView") set
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var starRatingView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null

    fun setMediaView(mediaView: MediaView?) {
        this.mediaView = mediaView
    }

    /**
     * Only records the ad; the real view also registers its asset views for clicks and
     * impressions.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        boundAd = nativeAd
    }
}
