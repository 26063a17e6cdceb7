/*
 * Sets the small layout's icon from the native ad's icon drawable. When the ad has no icon, the
 * image is set to null.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding

class SmallIconBinder(
    private val binding: NativeAdBodyLayoutBinding,
    private val nativeAd: NativeAd
) : () -> Unit {
    override fun invoke() {
        binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
    }
}
