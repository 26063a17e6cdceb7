/*
 * When invoked, it writes the native ad's store name into the AdBinding's store view.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativeStoreBinder(private val binding :AdBinding, private val nativeAd: NativeAd) :()->Unit{

    override fun invoke() {
        binding.adStore.text = nativeAd.store
    }
}
