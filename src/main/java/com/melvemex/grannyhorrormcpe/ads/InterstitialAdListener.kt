/*
 * Drives a load-then-show interstitial through the ad held by MaxAdHolder. Once the ad loads, the
 * loading dialog closes and the ad is shown. A failed load, a failed display or a hidden ad closes
 * the dialog and reports false to onResult.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

class InterstitialAdListener(
    private val loadingDialog: ProgressDialogFragment?,
    private val interstitialHolder: MaxAdHolder,
    private val onResult: (Boolean) -> Unit
) : MaxAdListener {

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadingDialog?.dismiss()
        onResult(false)
    }

    override fun onAdHidden(ad: MaxAd) {
        loadingDialog?.dismiss()
            onResult(false)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loadingDialog?.dismiss()
        onResult(false)
    }

    override fun onAdLoaded(ad: MaxAd) {
        loadingDialog?.dismiss()
        // Nothing is reported here; onResult is called later, from onAdHidden or
        // onAdDisplayFailed.
        interstitialHolder.interstitialAd?.showAd()
    }

    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}
}
