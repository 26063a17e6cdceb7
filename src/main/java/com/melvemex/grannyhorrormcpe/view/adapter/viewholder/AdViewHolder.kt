/*
 * Row holder for a native ad: the ad layout's card is the row view, and the activity, context and
 * AdManager stay with it for binding.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding
import com.melvemex.grannyhorrormcpe.ads.AdManager

class AdViewHolder(
    val activity: FragmentActivity,
    val adsManager: AdManager,
    val context: Context,
    val adLayoutBinding: NativeAdLayoutBinding
) : RecyclerView.ViewHolder(adLayoutBinding.card)
