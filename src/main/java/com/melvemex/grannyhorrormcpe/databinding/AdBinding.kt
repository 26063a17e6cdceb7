/*
 * View binding for the native ad layout: inflate builds the layout and bind finds its nine asset
 * views by id, then treats the root itself as the NativeAdView. The lookups run one after another,
 * and a null at any step stops the chain and throws with that view's resource name. The root is
 * passed twice, once as rootView for getRoot and once as adView, so the same object serves both.
 * The asset views are exposed as fields.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.melvemex.grannyhorrormcpe.R

/**
 * View binding of ad, the medium native ad: the root NativeAdView is adView, so it can be moved
 * into any container.
 */
class AdBinding private constructor(
        private val rootView: NativeAdView,
        @JvmField val adAdvertiser: TextView,
        @JvmField val adBody: TextView,
        @JvmField val adCallToAction: Button,
        @JvmField val adHeadline: TextView,
        @JvmField val adIcon: ImageView,
        @JvmField val adMedia: MediaView,
        @JvmField val adPrice: TextView,
        @JvmField val adStars: RatingBar,
        @JvmField val adStore: TextView,
        @JvmField val adView: NativeAdView
) : ViewBinding {

    /**
     * Returns the same NativeAdView object as the adView field.
     */
    override fun getRoot(): NativeAdView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdBinding {
            // Delegates with a null parent, so the ad view gets no layout params.
            return inflate(inflater, null)
        }

        // The parent only lends its layout params; the ad view is added by whoever shows the ad.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AdBinding {
            return bind(inflater.inflate(R.layout.ad, parent, false))
        }

        // Fails with the id of the first missing view.
        @JvmStatic
        fun bind(rootView: View): AdBinding {
            // missingId is reassigned before each lookup, so when one fails it still holds the id
            // that was not found for the error message below.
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
                                missingId = R.id.ad_media
                                // MediaView is found like the other assets; a layout lacking it
                                // fails here even if all other views exist.
                                val adMedia = ViewBindings.findChildViewById<MediaView>(rootView, missingId)
                                if (adMedia != null) {
                                    missingId = R.id.ad_price
                                    val adPrice = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                                    if (adPrice != null) {
                                        missingId = R.id.ad_stars
                                        val adStars = ViewBindings.findChildViewById<RatingBar>(rootView, missingId)
                                        if (adStars != null) {
                                            missingId = R.id.ad_store
                                            val adStore = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                                            if (adStore != null) {
                                                // Cast only after all nine children are found; a
                                                // root that is not a NativeAdView throws
                                                // ClassCastException.
                                                val adView = rootView as NativeAdView
                                                return AdBinding(adView, adAdvertiser, adBody, adCallToAction,
                                                        adHeadline, adIcon, adMedia, adPrice, adStars, adStore, adView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Converts the id to its full resource name so the message names the view rather than
            // a raw number.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
