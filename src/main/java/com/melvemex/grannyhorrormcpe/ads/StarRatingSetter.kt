/*
 * Fills the medium layout's star bar from the ad's rating.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class StarRatingSetter(val binding: AdBinding, val ad: NativeAd) : () -> Unit {
    override fun invoke() {
        // The rating double is narrowed to a float for the bar.
        binding.adStars.rating = ad.starRating!!.toFloat()
    }
}
