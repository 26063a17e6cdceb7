/*
 * When invoked as a no-argument function, sets the small layout's call-to-action text from the
 * AdMob native ad.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallCtaBinder(
    private val binding: NativeAdBodyLayoutBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adCallToAction.text = nativeAd.callToAction
    }
}
