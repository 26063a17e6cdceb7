/*
 * Handles one Fan interstitial: on load it closes the dialog and shows the manager's ad; on
 * dismissal or error it closes the dialog and reports false, so the callback never gets true.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

class FacebookInterstitialListener(
    private val loadingOwner: ProgressDialogFragment?,
    private val manager: AdConfigManager,
    private val onResult: (Boolean) -> Unit
) : InterstitialAdListener {

    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(ad: Ad?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        loadingOwner?.dismiss()
        onResult(false)
    }

    override fun onAdLoaded(ad: Ad?) {
        loadingOwner?.dismiss()
        // The result arrives later, when onInterstitialDismissed fires.
        manager.interstitialAd.show()
    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }

}
