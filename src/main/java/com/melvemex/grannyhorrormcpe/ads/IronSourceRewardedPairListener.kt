package com.melvemex.grannyhorrormcpe.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

/**
 * Reports (true, false) when the video rewards, and (false, true) when it fails to show.
 */
class IronSourceRewardedPairListener(
    private val loadingOwner: ProgressDialogFragment,
    private val onResult: (Boolean, Boolean) -> Unit
) : RewardedVideoListener {

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        IronSource.isRewardedVideoAvailable()
    }

    override fun onRewardedVideoAdOpened() {
        // loadingOwner is non-null here, so dismiss is called without a null check.
        loadingOwner.dismiss()
    }

    override fun onRewardedVideoAdStarted() {
        loadingOwner.dismiss()
    }

    /**
     * End and reward both fire for one view, so only the reward reports the result.
     */
    override fun onRewardedVideoAdEnded() {
        loadingOwner.dismiss()
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        loadingOwner.dismiss()
        onResult(true, false)
    }

    override fun onRewardedVideoAdClosed() {
        loadingOwner.dismiss()
    }

    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
        loadingOwner.dismiss()
        onResult(false, true)
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        loadingOwner.dismiss()
    }
}
