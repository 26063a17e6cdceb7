/*
 * When invoked, copies the native ad's body text into the adBody view of an AdBinding.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class MediumBodyAction(private val binding: AdBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adBody.text = nativeAd.body
    }

}
