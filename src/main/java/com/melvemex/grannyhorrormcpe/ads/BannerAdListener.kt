/*
 * Puts an AdMob banner into the container once it loads. If it fails to load, a banner from the
 * backup network named by the stored ad rule's bannerBackup is swapped in. Each backup branch
 * builds its view with that network's banner id, clears the container, adds the view and only then
 * starts the load, so the container holds a single banner. A null or unmatched backup value leaves
 * the container as it was.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.ads.AdSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class BannerAdListener(
    private val adContainer: FrameLayout,
    private val adView: AdView,
    private val adManager: AdManager,
    private val activity: Activity
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        val backup = adManager.appPreference.getAdRule()?.bannerBackup
        // Show a banner from the configured backup network instead
        backup?.let {
            when (it) {
                "Fan" -> {
                    // The height is fixed at 50 dp, and the width comes from fullWidthParams when
                    // the view is added below.
                    val newAdView = com.facebook.ads.AdView(
                        adManager.fanAds.context,
                        adManager.fanAds.adModel?.banner,
                        AdSize.BANNER_HEIGHT_50
                    )
                    adContainer.removeAllViews()
                    adContainer.addView(newAdView, AdManager.fullWidthParams)
                    newAdView.loadAd()
                }

                "Unity" -> {
                    // Unity sizes this banner dynamically from the Unity context.
                    val bannerView = BannerView(
                        activity,
                        adManager.unityAds.adModel?.banner,
                        UnityBannerSize.getDynamicSize(adManager.unityAds.context)
                    )
                    adContainer.removeAllViews()
                    adContainer.addView(bannerView, AdManager.fullWidthParams)
                    bannerView.load()
                }

                "IronSource" -> {
                    // The banner is created before IronSource.init is called with the model's
                    // banner value for the BANNER unit. It is added without fullWidthParams.
                    val ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER)
                    IronSource.init(activity, adManager.ironSourceAds.model?.banner, IronSource.AD_UNIT.BANNER)
                    adContainer.removeAllViews()
                    adContainer.addView(ironSourceBanner)
                    IronSource.loadBanner(ironSourceBanner)
                }

                "ApplovinMax" -> {
                    val maxAdView = MaxAdView(adManager.applovinMaxAds.adModel?.banner, activity)
                    // The adaptive banner height is converted from dp to pixels. For example, 50
                    // dp at a density of 3 gives 150 px. The width matches the parent.
                    val heightPx = AppLovinSdkUtils.dpToPx(
                        activity,
                        MaxAdFormat.BANNER.getAdaptiveSize(activity).height
                    )
                    maxAdView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
                    maxAdView.setExtraParameter("adaptive_banner", "true")
                    adContainer.removeAllViews()
                    adContainer.addView(maxAdView)
                    maxAdView.loadAd()
                }
            }
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // The loaded AdMob view replaces whatever the container held.
        adContainer.removeAllViews()
        adContainer.addView(adView, AdManager.fullWidthParams)
    }
}
