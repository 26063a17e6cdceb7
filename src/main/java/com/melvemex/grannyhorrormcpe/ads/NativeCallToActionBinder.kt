/*
 * Each time this function is invoked, it sets the AdBinding's call-to-action text from the native
 * ad.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.melvemex.grannyhorrormcpe.databinding.AdBinding

class NativeCallToActionBinder( private val binding : AdBinding,private val nativeAd :NativeAd): () -> Unit{
    override fun invoke() {
       binding.adCallToAction.text =nativeAd.callToAction
    }
}
