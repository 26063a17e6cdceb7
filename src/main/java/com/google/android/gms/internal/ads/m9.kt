package com.google.android.gms.internal.ads

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding

/**
 * View binding of native_ad_layout: c is the CardView the native ad is put into.
 */
class m9(
    private val rootView: CardView,
    frame: FrameLayout,
    @JvmField val c: CardView
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
