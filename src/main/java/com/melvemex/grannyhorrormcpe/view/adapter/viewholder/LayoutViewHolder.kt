/*
 * Row holder for the empty-list layout, using its root view as the row and keeping a Context.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melvemex.grannyhorrormcpe.databinding.LayoutEmptyListBinding

class LayoutViewHolder(
    val context: Context,
    binding: LayoutEmptyListBinding,
) : RecyclerView.ViewHolder(binding.rootView)
