/*
 * A failed Unity interstitial load closes the dialog and answers false. A successful load shows
 * the ad and hands the dialog and callback to UnityInterstitialShowListener, which ends the flow.
 */
package com.melvemex.grannyhorrormcpe.ads

import android.util.Log
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment
import com.unity3d.mediation.IInterstitialAdLoadListener
import com.unity3d.mediation.InterstitialAd
import com.unity3d.mediation.errors.LoadError

class UnityInterstitialLoadListener(private val ad: InterstitialAd?,
                                    private val loadingDialog: ProgressDialogFragment?,
                                    private val callback: (Boolean)->Unit): IInterstitialAdLoadListener {
    override fun onInterstitialFailedLoad(interstitialAd: InterstitialAd?, error: LoadError?, errorMessage: String?) {
        Log.d("UnityMediation","inter_failedload")
        loadingDialog?.dismiss()
        callback(false)
    }

    override fun onInterstitialLoaded(ad: InterstitialAd) {
        Log.d("UnityMediation","inter_load")
        val showListener =
            UnityInterstitialShowListener(loadingDialog, callback)
        // this.ad is the constructor's ad, not the parameter of the same name, and the dialog
        // stays open until the show listener closes it.
        this.ad?.show(showListener)
    }
}
