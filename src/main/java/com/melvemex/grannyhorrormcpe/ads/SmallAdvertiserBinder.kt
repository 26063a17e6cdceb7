/*
 * When invoked as a no-argument function, writes the AdMob native ad's advertiser name into the
 * small layout's advertiser view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallAdvertiserBinder(
    private val binding: NativeAdBodyLayoutBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adAdvertiser.text = nativeAd.advertiser
    }
}
