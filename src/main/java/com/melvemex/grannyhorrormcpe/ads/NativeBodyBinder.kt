/*
 * When invoked as a function, it sets the body text of the body layout binding from the native ad.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class NativeBodyBinder(private val binding : NativeAdBodyLayoutBinding ,private val nativeAd :NativeAd):() -> Unit{

    override fun invoke() {
        binding.adBody.text = nativeAd.body
    }
}
