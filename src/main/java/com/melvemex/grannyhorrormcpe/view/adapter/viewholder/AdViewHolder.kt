package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.m9
import com.melvemex.grannyhorrormcpe.ads.AdManager

class AdViewHolder(
    val fragmentManager: FragmentActivity,
    val adsManager: AdManager,
    val context: Context,
    val adView: m9
) : RecyclerView.ViewHolder(adView.c as CardView)
