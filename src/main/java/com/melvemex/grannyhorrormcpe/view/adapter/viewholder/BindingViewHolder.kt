/*
 * Row holder wrapping an item binding whose root is the row view, keeping an ApiClient beside it
 * and a type constant of 0.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.databinding.ItemBindingBase

class BindingViewHolder(
    val binding: ItemBindingBase,
    val baseUrlWrapper: ApiClient
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val EMPTY_TYPE = 0
    }
}
