/*
 * Sets the star bar from the native ad's rating; the rating must be non-null, or invoke throws.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativeRatingBinder(private val binding: AdBinding , private val nativeAd: NativeAd):()-> Unit {

    override fun invoke() {
        binding.adStars.rating =nativeAd.starRating!!.toFloat()
    }
}
