package com.melvemex.grannyhorrormcpe.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

// Rewarded ads listener
class MaxRewardedPairListener(
    private val loadingDialog: ProgressDialogFragment,
    private val adRef: Ref.ObjectRef<MaxRewardedAd?>,
    private val onResult: (Boolean, Boolean) -> Unit
) : MaxRewardedAdListener {
    /**
     * The holder must be filled before loading starts, because the ad is read from it here.
     */
    override fun onAdLoaded(ad: MaxAd) {
        // The dialog is dismissed before the ad is shown, so it does not stay on screen over the
        // ad.
        loadingDialog.dismiss()
        // showAd is called on the ad held in adRef, not on the MaxAd passed in.
        adRef.element!!.showAd()
    }

    override fun onAdLoadFailed(adId: String, error: MaxError) {
        loadingDialog.dismiss()
        // The first argument is whether a reward was earned; the second marks a load failure.
        onResult(false, true)
    }

    /**
     * A failed display reports (false, true), as a failed load does; a click reports nothing.
     */
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        // The dialog was dismissed in onAdLoaded, so only the result is reported here.
        onResult(false, true)
    }


    // Shown and hidden report nothing, as in RewardedLoadDualCallback; the reward is reported
    // in onUserRewarded.
    override fun onAdDisplayed(ad: MaxAd?) {
    }

    /**
     * Closing the ad reports nothing, so a user who closes it before being rewarded triggers no
     * onResult call at all.
     */
    override fun onAdHidden(ad: MaxAd?) {
    }

    override fun onRewardedVideoStarted(ad: MaxAd?) {
    }

    /**
     * Left empty so that a completed video does not throw; the reward is reported in
     * onUserRewarded.
     */
    override fun onRewardedVideoCompleted(ad: MaxAd?) {
    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    /**
     * Reports that a reward was earned and marks the outcome as not being a load failure.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward?) {
        onResult(true, false)
    }
}
