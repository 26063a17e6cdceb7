/*
 * When invoked, copies the native ad's store name into the adStore text view of an AdBinding.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class StoreAction(private val binding: AdBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adStore.text = nativeAd.store
    }

}
