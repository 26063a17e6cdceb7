/*
 * When invoked, copies the native ad's call-to-action text into the adCallToAction view of an
 * AdBinding layout.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class MediumCallToActionAction(val binding: AdBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adCallToAction.text = nativeAd.callToAction
    }

}
