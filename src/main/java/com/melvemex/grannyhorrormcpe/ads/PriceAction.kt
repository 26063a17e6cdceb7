/*
 * When invoked, copies the native ad's price into the adPrice text view of an AdBinding.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class PriceAction(private val binding: AdBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adPrice.text = nativeAd.price
    }

}
