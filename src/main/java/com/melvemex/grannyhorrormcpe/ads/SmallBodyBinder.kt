/*
 * When invoked as a no-argument function, writes the AdMob native ad's body text into the small
 * layout's body view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallBodyBinder(
    private val binding: NativeAdBodyLayoutBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adBody.text = nativeAd.body
    }
}
