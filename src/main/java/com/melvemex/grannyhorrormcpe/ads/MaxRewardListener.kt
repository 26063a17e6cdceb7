package com.melvemex.grannyhorrormcpe.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Loads a MAX rewarded ad and shows it as soon as it arrives, dismissing the loading dialog first.
 */
class MaxRewardListener(
    private val loadingOwner: ProgressDialogFragment?,
    private val adRef: Ref.ObjectRef<MaxRewardedAd>,
    private val onResult: (Boolean) -> Unit
) : MaxRewardedAdListener {

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onAdLoaded(ad: MaxAd?) {
        loadingOwner?.dismiss()
        // adRef must already hold the ad this listener is attached to, because showAd runs on it
        // directly.
        adRef.element.showAd()
    }

    override fun onAdClicked(ad: MaxAd?) = Unit

    // True marks a failure, as in the IronSource and Unity rewarded listeners.
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        onResult(true)
    }

    // Shown and hidden report nothing, as in the Unity and IronSource rewarded listeners.
    override fun onAdDisplayed(ad: MaxAd?) = Unit

    override fun onAdHidden(ad: MaxAd?) = Unit

    override fun onRewardedVideoCompleted(ad: MaxAd?) = Unit

    override fun onRewardedVideoStarted(ad: MaxAd?) = Unit

    /**
     * Load failure, display failure and the reward callback are the only places here that report
     * a result.
     */
    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
        onResult(false)
    }
}
