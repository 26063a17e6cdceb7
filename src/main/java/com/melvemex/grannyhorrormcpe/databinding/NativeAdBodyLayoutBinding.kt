/*
 * Holds the views of native_ad_body_layout that a small native ad fills in: headline, body,
 * advertiser, icon and call-to-action button. inflate inflates the layout without a parent and
 * passes the root to bind. bind looks each id up in a fixed order and builds the binding only when
 * all five are found. The root NativeAdView is kept both as rootView and as adView.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvemex.grannyhorrormcpe.R

/**
 * View binding of native_ad_body_layout, the small native ad: the root NativeAdView is adView.
 */
class NativeAdBodyLayoutBinding private constructor(
        private val rootView: NativeAdView,
        @JvmField val adAdvertiser: TextView,
        @JvmField val adBody: TextView,
        @JvmField val adCallToAction: Button,
        @JvmField val adHeadline: TextView,
        @JvmField val adIcon: ImageView,
        @JvmField val adView: NativeAdView
) : ViewBinding {

    /**
     * The same object as adView.
     */
    override fun getRoot(): NativeAdView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NativeAdBodyLayoutBinding {
            // With no parent given, the layout root itself is returned.
            return bind(inflater.inflate(R.layout.native_ad_body_layout, null, false))
        }

        // Fails with the id of the first missing view.
        @JvmStatic
        fun bind(rootView: View): NativeAdBodyLayoutBinding {
            // missingId is updated before each lookup, so when one returns null the code falls out
            // of the nested ifs with that id still set.
            var missingId = R.id.ad_advertiser
            val adAdvertiser = ViewBindings.findChildViewById<TextView>(rootView, missingId)
            if (adAdvertiser != null) {
                missingId = R.id.ad_body
                val adBody = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                if (adBody != null) {
                    missingId = R.id.ad_call_to_action
                    val adCallToAction = ViewBindings.findChildViewById<Button>(rootView, missingId)
                    if (adCallToAction != null) {
                        missingId = R.id.ad_headline
                        val adHeadline = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                        if (adHeadline != null) {
                            missingId = R.id.ad_icon
                            val adIcon = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
                            if (adIcon != null) {
                                // A root that is not a NativeAdView throws ClassCastException here
                                // rather than the missing-view error.
                                val adView = rootView as NativeAdView
                                return NativeAdBodyLayoutBinding(adView, adAdvertiser, adBody, adCallToAction,
                                        adHeadline, adIcon, adView)
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/name of the id for the message.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
