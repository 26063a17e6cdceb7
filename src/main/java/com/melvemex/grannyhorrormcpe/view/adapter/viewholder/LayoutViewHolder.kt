package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.model.t

class LayoutViewHolder(
    val context: Context,
    layout: t,
) : RecyclerView.ViewHolder(layout.c as LinearLayout)
