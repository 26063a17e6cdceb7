/*
 * When invoked as a no-argument function, it copies the native ad's advertiser text into the
 * AdBinding's advertiser view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativeAdvertiserBinder(private val binding :AdBinding , private val nativeAd: NativeAd):()-> Unit {
    override fun invoke() {
        binding.adAdvertiser.text =nativeAd.advertiser
    }
}
