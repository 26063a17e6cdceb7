/*
 * Holds layout_item's chip, card, name and description texts, image and lock overlay as public
 * fields for one item row, plus the RawResourceDto a subclass binds into them. The 0 passed to
 * ViewDataBinding is its count of local observable fields.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.chip.Chip
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.RawResourceDto

/**
 * Binding of layout_item; RawResourceItemBinding holds the bind logic.
 */
abstract class ItemBindingBase(
        bindingComponent: DataBindingComponent?,
        root: View,
        @JvmField val categoryChip: Chip,
        @JvmField val itemCard: CardView,
        @JvmField val itemDesc: TextView,
        @JvmField val imageView: ImageView,
        @JvmField val itemName: TextView,
        @JvmField val lockOverlay: FrameLayout
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var rawResource: RawResourceDto? = null

    abstract fun setRawResource(rawResource: RawResourceDto?)

    companion object {
        /**
         * No generated DataBinderMapper exists, so the view is inflated and bound here.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemBindingBase {
            // Inflates layout_item here and hands the view to RawResourceItemBinding with a null
            // component.
            return RawResourceItemBinding(null, inflater.inflate(R.layout.layout_item, root, attachToRoot))
        }
    }
}
