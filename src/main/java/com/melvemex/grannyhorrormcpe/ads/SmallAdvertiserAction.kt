/*
 * Invoking copies the native ad's advertiser text into adAdvertiser; unlike the AdBinding actions,
 * it targets a NativeAdBodyLayoutBinding.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallAdvertiserAction(private val binding: NativeAdBodyLayoutBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adAdvertiser.text = nativeAd.advertiser
    }

}
