/*
 * Reacts to IronSource interstitial events: once an ad is ready it closes the dialog and shows it,
 * and a load failure, a show failure or closing the ad each close the dialog and report false, so
 * the callback never receives true.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

class IronSourceInterstitialListener(
    private val loadingOwner: ProgressDialogFragment?,
    private val onResult: (Boolean) -> Unit
) : InterstitialListener {

    override fun onInterstitialAdReady() {
        loadingOwner?.dismiss()
        // The result is reported later by onInterstitialAdClosed or onInterstitialAdShowFailed,
        // not here.
        IronSource.showInterstitial("DefaultInterstitial")
    }

    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onInterstitialAdOpened() {
        loadingOwner?.dismiss()
    }

    override fun onInterstitialAdClosed() {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onInterstitialAdShowSucceeded() {
        loadingOwner?.dismiss()
    }

    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onInterstitialAdClicked() {
        loadingOwner?.dismiss()
    }

}
