/*
 * Callable that copies the native ad's advertiser text into the binding's adAdvertiser view when
 * invoked.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class AdvertiserBinder(
    private val binding: AdBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adAdvertiser.text = nativeAd.advertiser
    }
}
