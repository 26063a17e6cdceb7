/*
 * Renders each loaded native ad into a shared frame layout, replacing the ad shown before it. On
 * each load it destroys the ad held in the owning AdManager's nativeAd field, stores the new one
 * there, and fills the views of one of two pre-inflated layout bindings. The filled binding's ad
 * view is given its asset views and the ad, then becomes the frame layout's only child. When the
 * ad carries video, a lifecycle callback is attached to its video controller.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/**
 * Holds the owning AdManager, the container and both layout bindings; the init block below copies
 * the constructor parameters into these fields when the object is built.
 */
class NativeAdBinder(owner: AdManager, adLayout: FrameLayout, mediumAdBinding: AdBinding, smallAdBinding: NativeAdBodyLayoutBinding) : NativeAd.OnNativeAdLoadedListener {
    /**
     * Ends each load with exactly one child: the ad view of the binding that was just filled.
     */
    val adLayout: FrameLayout
    /**
     * Shared with AdManager, whose nativeAd field holds the ad on screen so that the next load can
     * destroy it.
     */
    val owner: AdManager
    val mediumAdBinding: AdBinding
    val smallAdBinding: NativeAdBodyLayoutBinding

    /**
     * Runs once per loaded ad, so a second load replaces the first one on screen and disposes of
     * it.
     */
    override fun onNativeAdLoaded(nativeAds: NativeAd) {
        val previousNative = owner.nativeAd
        // On the first load nativeAd is null and nothing is destroyed; later loads destroy the old
        // ad before its reference is overwritten.
        previousNative?.destroy()
        owner.nativeAd = nativeAds
        if ("medium" == "small") {
            // The compact layout shows the headline, body, call to action, icon and advertiser,
            // but it has no media view.
            smallAdBinding.adHeadline.text = nativeAds.headline
            ResourceUtils.setVisibleIf(
                smallAdBinding.adBody,
                nativeAds.body != null,
                NativeBodyBinder(smallAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                smallAdBinding.adCallToAction,
                nativeAds.callToAction != null,
                SmallCallToActionAction(smallAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                smallAdBinding.adIcon,
                nativeAds.icon != null,
                SmallIconAction(smallAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                smallAdBinding.adAdvertiser,
                nativeAds.advertiser != null,
                SmallAdvertiserAction(smallAdBinding, nativeAds)
            )
            // The asset views are assigned to the ad view before the ad is set, so the ad
            // registers them; keep this order when editing either branch.
            smallAdBinding.adView.callToActionView = smallAdBinding.adCallToAction
            smallAdBinding.adView.iconView = smallAdBinding.adIcon
            smallAdBinding.adView.headlineView = smallAdBinding.adHeadline
            smallAdBinding.adView.bodyView = smallAdBinding.adBody
            smallAdBinding.adView.advertiserView = smallAdBinding.adAdvertiser
            smallAdBinding.adView.setNativeAd(nativeAds)
            adLayout.removeAllViews()
            adLayout.addView(smallAdBinding.adView)
            // An ad without media content has no video; aspectRatio and duration are read and
            // discarded.
            val vc = if (nativeAds.mediaContent?.hasVideoContent() == true) {
                nativeAds.mediaContent!!.aspectRatio
                nativeAds.mediaContent!!.duration
                nativeAds.mediaContent?.videoController
            } else {
                null
            }
            // Callbacks are attached only when a controller was obtained; without video vc is null
            // and the call is skipped.
            vc?.setVideoLifecycleCallbacks(SmallVideoLifecycleCallback())
        } else {
            // Unlike the optional assets below, media content goes to the media view with no
            // presence check.
            mediumAdBinding.adMedia.setMediaContent(nativeAds.mediaContent)
            mediumAdBinding.adHeadline.text = nativeAds.headline
            // Each optional asset goes through ResourceUtils.setVisibleIf with a flag for whether
            // the ad supplies it, so missing fields are handled in one place.
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adBody,
                nativeAds.body != null,
                MediumBodyAction(mediumAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(mediumAdBinding.adCallToAction,
                nativeAds.callToAction != null, MediumCallToActionAction(
                    mediumAdBinding, nativeAds
                )
            )
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adIcon,
                nativeAds.icon != null,
                MediumIconAction(mediumAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adPrice,
                nativeAds.price != null,
                PriceAction(mediumAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adStore,
                nativeAds.store != null,
                StoreAction(mediumAdBinding, nativeAds)
            )
            // StarRatingSetter unboxes starRating, so it is paired with the non-null flag.
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adStars,
                nativeAds.starRating != null,
                StarRatingSetter(mediumAdBinding, nativeAds)
            )
            ResourceUtils.setVisibleIf(
                mediumAdBinding.adAdvertiser,
                nativeAds.advertiser != null,
                AdvertiserBinder(mediumAdBinding, nativeAds)
            )
            // The media view is registered here, which the compact layout has no counterpart for.
            mediumAdBinding.adView.setMediaView(mediumAdBinding.adMedia)
            mediumAdBinding.adView.callToActionView = mediumAdBinding.adCallToAction
            mediumAdBinding.adView.iconView = mediumAdBinding.adIcon
            mediumAdBinding.adView.headlineView = mediumAdBinding.adHeadline
            mediumAdBinding.adView.starRatingView = mediumAdBinding.adStars
            mediumAdBinding.adView.bodyView = mediumAdBinding.adBody
            mediumAdBinding.adView.priceView = mediumAdBinding.adPrice
            mediumAdBinding.adView.storeView = mediumAdBinding.adStore
            mediumAdBinding.adView.advertiserView = mediumAdBinding.adAdvertiser
            mediumAdBinding.adView.setNativeAd(nativeAds)
            // addView fails if the view still has a parent, so clearing first also lets the same
            // binding's view be added again on each load.
            adLayout.removeAllViews()
            adLayout.addView(mediumAdBinding.adView)
            // For example, a video ad yields its controller and gets VideoEndListener, while an
            // image-only ad, or one with null mediaContent, yields null.
            val vc = if (nativeAds.mediaContent?.hasVideoContent() == true) {
                nativeAds.mediaContent!!.aspectRatio
                nativeAds.mediaContent!!.duration
                nativeAds.mediaContent?.videoController
            } else {
                null
            }
                vc?.setVideoLifecycleCallbacks(VideoEndListener())
        }
    }

    /**
     * The fields are read-only, so they keep these values for the object's whole life.
     */
    init {
        this.owner = owner
        this.adLayout = adLayout
        this.mediumAdBinding = mediumAdBinding
        this.smallAdBinding = smallAdBinding
    }
}
