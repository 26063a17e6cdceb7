/*
 * Invoking copies the native ad's call-to-action text into adCallToAction of a
 * NativeAdBodyLayoutBinding, mirroring MediumCallToActionAction for AdBinding.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallCallToActionAction(private val binding: NativeAdBodyLayoutBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adCallToAction.text = nativeAd.callToAction
    }

}
