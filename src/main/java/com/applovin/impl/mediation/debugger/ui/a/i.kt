/*
 * Shows a freshly loaded native ad inside a card, and separately forwards a debugger list click.
 * Both jobs share the four untyped constructor fields, and each callback casts them to its own
 * types. So an instance only works for the callback matching how it was built. On ad load, the
 * previous ad held by AdManager is destroyed and replaced. The new ad's assets are filled into a
 * layout binding and registered on its native ad view. That view is then swapped into the card,
 * and video lifecycle callbacks are attached when the ad has video.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.ads.NativeAdvertiserBinder
import com.melvemex.grannyhorrormcpe.ads.NativeCallToActionBinder
import com.melvemex.grannyhorrormcpe.ads.NativeIconBinder
import com.melvemex.grannyhorrormcpe.ads.NativePriceBinder
import com.melvemex.grannyhorrormcpe.ads.NativeRatingBinder
import com.melvemex.grannyhorrormcpe.ads.NativeStoreBinder
import com.melvemex.grannyhorrormcpe.ads.NativeVideoLifecycleListener
import com.melvemex.grannyhorrormcpe.ads.MediumBodyBinder
import com.melvemex.grannyhorrormcpe.ads.SmallAdvertiserBinder
import com.melvemex.grannyhorrormcpe.ads.SmallBodyBinder
import com.melvemex.grannyhorrormcpe.ads.SmallCtaBinder
import com.melvemex.grannyhorrormcpe.ads.SmallIconBinder
import com.melvemex.grannyhorrormcpe.ads.SmallVideoLifecycleCallbacks
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

// Serves two unrelated callbacks: a debugger list click and a native ad load; the four fields are read differently by each.
class i(@JvmField val first: Any, @JvmField val second: Any, @JvmField val third: Any, @JvmField val fourth: Any) : com.applovin.impl.mediation.debugger.ui.d.d.a, NativeAd.OnNativeAdLoadedListener {

    override fun onClick(item: com.applovin.impl.mediation.debugger.ui.d.a, selection: com.applovin.impl.mediation.debugger.ui.d.c) {
        // Casts the fields in fixed order to the types a.b expects and passes them on with the
        // clicked item and selection. Any field of another type throws ClassCastException here.
        a.b(this.first as a, this.second as com.applovin.impl.sdk.o, this.third as com.applovin.impl.mediation.debugger.b.a.a, this.fourth as com.applovin.impl.mediation.debugger.b.a.b, item, selection)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The same four fields are read as AdManager, the container binding and the two layout
        // bindings. An instance built for debugger clicks would fail on this first cast.
        val owner = this.first as AdManager
        val adBinding = this.second as NativeAdLayoutBinding
        val mediumAdBinding = this.third as AdBinding
        val smallAdBinding = this.fourth as NativeAdBodyLayoutBinding

        // The old ad is destroyed before the reference is overwritten, since afterwards it is no
        // longer reachable from owner. On the first load the field is null, so the safe call does
        // nothing.
        owner.nativeAd?.destroy()
        owner.nativeAd = nativeAd

        // The ad size is fixed to "medium", so the small layout branch is never taken.
        if ("medium" == "small") {
            val nativeAdBinding = smallAdBinding

            nativeAdBinding.adHeadline.text = nativeAd.headline
            // Each optional asset passes its null check, together with a binder holding the
            // binding and the ad, to ResourceUtils.setVisibleIf. The headline is assigned directly
            // without a check.
            ResourceUtils.setVisibleIf(nativeAdBinding.adBody, nativeAd.body != null, SmallBodyBinder(nativeAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(nativeAdBinding.adCallToAction, nativeAd.callToAction != null, SmallCtaBinder(nativeAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(nativeAdBinding.adIcon, nativeAd.icon != null, SmallIconBinder(nativeAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(nativeAdBinding.adAdvertiser, nativeAd.advertiser != null, SmallAdvertiserBinder(nativeAdBinding, nativeAd))
            nativeAdBinding.adView.callToActionView = nativeAdBinding.adCallToAction
            nativeAdBinding.adView.iconView = nativeAdBinding.adIcon
            nativeAdBinding.adView.headlineView = nativeAdBinding.adHeadline
            nativeAdBinding.adView.bodyView = nativeAdBinding.adBody
            nativeAdBinding.adView.advertiserView = nativeAdBinding.adAdvertiser
            nativeAdBinding.adView.setNativeAd(nativeAd)
            val container: ViewGroup = adBinding.card
            container.removeAllViews()
            container.addView(nativeAdBinding.adView)
            if (nativeAd.mediaContent?.hasVideoContent() == true) {
                nativeAd.mediaContent!!.aspectRatio
                nativeAd.mediaContent!!.duration
                val videoController = nativeAd.mediaContent?.videoController
                if (videoController != null) {
                    // This layout gets SmallVideoLifecycleCallbacks, where the medium layout uses
                    // NativeVideoLifecycleListener.
                    videoController.setVideoLifecycleCallbacks(SmallVideoLifecycleCallbacks())
                }
            }
        }
         else {
            // The media view receives the ad's media content before it is registered as adView's
            // mediaView below.
            mediumAdBinding.adMedia.setMediaContent(nativeAd.mediaContent)
            mediumAdBinding.adHeadline.text = nativeAd.headline
            // Price, store and star rating appear only in the medium layout. Each is checked on
            // its own, so an ad lacking, say, price and rating still shows body, store and
            // advertiser.
            ResourceUtils.setVisibleIf(mediumAdBinding.adBody, nativeAd.body != null, MediumBodyBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adCallToAction, nativeAd.callToAction != null, NativeCallToActionBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adIcon, nativeAd.icon != null, NativeIconBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adPrice, nativeAd.price != null, NativePriceBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adStore, nativeAd.store != null, NativeStoreBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adStars, nativeAd.starRating != null, NativeRatingBinder(mediumAdBinding, nativeAd))
            ResourceUtils.setVisibleIf(mediumAdBinding.adAdvertiser, nativeAd.advertiser != null, NativeAdvertiserBinder(mediumAdBinding, nativeAd))
            mediumAdBinding.adView.mediaView = mediumAdBinding.adMedia
            // Every asset view filled above is registered on adView before setNativeAd, so the
            // ad's click and impression handling matches what is shown.
            mediumAdBinding.adView.callToActionView = mediumAdBinding.adCallToAction
            mediumAdBinding.adView.iconView = mediumAdBinding.adIcon
            mediumAdBinding.adView.headlineView = mediumAdBinding.adHeadline
            mediumAdBinding.adView.starRatingView = mediumAdBinding.adStars
            mediumAdBinding.adView.bodyView = mediumAdBinding.adBody
            mediumAdBinding.adView.priceView = mediumAdBinding.adPrice
            mediumAdBinding.adView.storeView = mediumAdBinding.adStore
            mediumAdBinding.adView.advertiserView = mediumAdBinding.adAdvertiser
            mediumAdBinding.adView.setNativeAd(nativeAd)
            val container: ViewGroup = adBinding.card
            // Clearing the card first keeps only one ad view in it across repeated loads. If
            // adView was already the card's child, removing it also lets addView re-attach it,
            // because Android throws IllegalStateException when adding a view that still has a
            // parent.
            container.removeAllViews()
            container.addView(mediumAdBinding.adView)
            // An ad without media content has no video, so it skips the video callbacks.
            if (nativeAd.mediaContent?.hasVideoContent() == true) {
                nativeAd.mediaContent!!.aspectRatio
                nativeAd.mediaContent!!.duration
                // The controller is read through a safe call, and the null check below means
                // callbacks are only set when a controller exists.
                val videoController = nativeAd.mediaContent?.videoController
                if (videoController != null) {
                    videoController.setVideoLifecycleCallbacks(NativeVideoLifecycleListener())
                }
            }
        }
    }
}
