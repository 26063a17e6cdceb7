/*
 * When invoked as a no-argument function, copies the AdMob native ad's body text into the ad
 * layout's body view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class MediumBodyBinder(
    private val binding: AdBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adBody.text = nativeAd.body
    }
}
