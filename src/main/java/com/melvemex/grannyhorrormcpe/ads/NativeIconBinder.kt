/*
 * When invoked, it puts the native ad's icon drawable into the icon view; if the ad has no icon,
 * null is set.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativeIconBinder(private val binding :AdBinding , private val nativeAd: NativeAd) :()-> Unit{
    override fun invoke() {
        binding.adIcon.setImageDrawable(nativeAd.icon?.drawable);
    }
}
