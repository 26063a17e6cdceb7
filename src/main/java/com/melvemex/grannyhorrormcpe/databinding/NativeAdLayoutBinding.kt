package com.melvemex.grannyhorrormcpe.databinding

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of native_ad_layout: card is the CardView the native ad is put into.
 */
class NativeAdLayoutBinding(
    private val rootView: CardView,
    frame: FrameLayout,
    @JvmField val card: CardView
) : ViewBinding {
    /**
     * The caller supplies every view; nothing is looked up or checked here.
     */
    override fun getRoot(): CardView = rootView
}
