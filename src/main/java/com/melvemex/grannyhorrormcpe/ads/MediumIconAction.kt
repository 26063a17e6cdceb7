/*
 * Invoking puts the ad's icon drawable on adIcon, or passes null when the ad has no icon.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class MediumIconAction(val binding: AdBinding, private val nativeAd: NativeAd) :
    () -> Unit {
    override fun invoke() {
        binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
    }

}
