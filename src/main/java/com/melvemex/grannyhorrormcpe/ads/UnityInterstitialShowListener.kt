/*
 * Ends a Unity interstitial: closing the ad and failing to show it both dismiss the dialog and
 * call callback(false), so the Boolean does not tell a watched ad from a failed one. Clicks and
 * the show event are only logged.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import com.unity3d.mediation.IInterstitialAdShowListener
import com.unity3d.mediation.InterstitialAd
import com.unity3d.mediation.errors.ShowError

class UnityInterstitialShowListener(private val loadingDialog: ProgressDialogFragment?,
                                    private val callback: (Boolean)->Unit): IInterstitialAdShowListener {
    override fun onInterstitialClosed(interstitialAd: InterstitialAd?) {
        Log.d("UnityMediation","inter_closed")
        loadingDialog?.dismiss()
        callback(false)
    }

    override fun onInterstitialFailedShow(ad: InterstitialAd?, error: ShowError?, errorMessage: String?) {
        Log.d("UnityMediation","inter_failedload")
        loadingDialog?.dismiss()
        callback(false)
    }

    override fun onInterstitialClicked(interstitialAd: InterstitialAd?) {
        Log.d("UnityMediation","inter_cliked")
    }

    override fun onInterstitialShowed(interstitialAd: InterstitialAd?) {
        Log.d("UnityMediation","inter_show")
    }

}
