package com.melvemex.grannyhorrormcpe.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

/**
 * Reports true only when showing fails; open, end and reward all report false.
 */
class IronSourceRewardListener(
    private val loadingOwner: ProgressDialogFragment?,
    private val onResult: (Boolean) -> Unit
) : RewardedVideoListener {

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        IronSource.isRewardedVideoAvailable()
    }

    /**
     * Open, end and reward each call onResult, so one ad can report several times.
     */
    override fun onRewardedVideoAdOpened() {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onRewardedVideoAdStarted() {
        loadingOwner?.dismiss()
    }

    override fun onRewardedVideoAdEnded() {
        loadingOwner?.dismiss()
        onResult(false)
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
