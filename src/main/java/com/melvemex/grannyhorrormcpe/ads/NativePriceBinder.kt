/*
 * When invoked, it copies the native ad's price string into the AdBinding's price view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativePriceBinder(private val binding: AdBinding, private val nativeAd :NativeAd): () -> Unit{
    override fun invoke() {
        binding.adPrice.text = nativeAd.price
    }

}
