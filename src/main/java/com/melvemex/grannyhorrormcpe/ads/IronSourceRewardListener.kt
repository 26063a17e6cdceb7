package com.melvemex.grannyhorrormcpe.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

/**
 * Reports true only when showing fails, and false once the reward is given.
 */
class IronSourceRewardListener(
    private val loadingOwner: ProgressDialogFragment?,
    private val onResult: (Boolean) -> Unit
) : RewardedVideoListener {

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        IronSource.isRewardedVideoAvailable()
    }

    /**
     * Open and end fire for the same view as the reward, so only the reward reports the result.
     */
    override fun onRewardedVideoAdOpened() {
        loadingOwner?.dismiss()
    }

    override fun onRewardedVideoAdStarted() {
        loadingOwner?.dismiss()
    }

    override fun onRewardedVideoAdEnded() {
        loadingOwner?.dismiss()
    }

    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    /**
     * Closing only dismisses the dialog and reports nothing.
     */
    override fun onRewardedVideoAdClosed() {
        loadingOwner?.dismiss()
    }

    override fun onRewardedVideoAdShowFailed(ironSourceError: IronSourceError?) {
        loadingOwner?.dismiss()
        onResult(true)
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        loadingOwner?.dismiss()
    }
}
