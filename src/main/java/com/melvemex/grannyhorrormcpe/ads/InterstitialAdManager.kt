package com.melvemex.grannyhorrormcpe.ads

import android.content.Context
import com.melvemex.grannyhorrormcpe.model.AdModel

class InterstitialAdManager(val context: Context) {
    /**
     * Null until assigned, so callers must handle a missing ad configuration.
     */
    var adModel: AdModel? = null
}
