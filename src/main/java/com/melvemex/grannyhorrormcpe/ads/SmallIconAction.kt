/*
 * Invoking sets the native ad's icon drawable on adIcon of a NativeAdBodyLayoutBinding; an ad
 * without an icon passes null.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallIconAction(private val binding: NativeAdBodyLayoutBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
    }

}
