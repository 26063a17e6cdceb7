package com.melvemex.grannyhorrormcpe.ads

import android.app.Activity
import android.content.Context
import com.ironsource.mediationsdk.IronSource
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.view.ProgressDialogFragment

public class AdModelHolder(context: Context) {
    /**
     * Assigned by AdManager.assignAdModels; null while no IronSource model was sent.
     */
    public var model: AdModel? = null

    /**
     * Loads the IronSource interstitial; IronSourceInterstitialListener shows it once ready and
     * closes the dialog on every outcome.
     */
    public fun loadInterstitial(activity: Activity, loadingDialog: ProgressDialogFragment?, callback: (Boolean) -> Unit) {
        IronSource.init(activity, model?.interstitial, IronSource.AD_UNIT.INTERSTITIAL)
        IronSource.setInterstitialListener(IronSourceInterstitialListener(loadingDialog, callback))
        IronSource.loadInterstitial()
    }

}
