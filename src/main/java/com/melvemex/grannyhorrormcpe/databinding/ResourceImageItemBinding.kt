/*
 * Binds resource_image_item, whose root is its only view: inflate inflates it with no parent and
 * passes it to bind, which casts it to ImageView.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.melvemex.grannyhorrormcpe.R

/**
 * View binding of resource_image_item: the layout is a lone ImageView.
 */
class ResourceImageItemBinding private constructor(
        private val rootView: ImageView
) : ViewBinding {

    override fun getRoot(): ImageView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ResourceImageItemBinding {
            return bind(inflater.inflate(R.layout.resource_image_item, null, false))
        }

        @JvmStatic
        fun bind(rootView: View): ResourceImageItemBinding {
            // Any other view type throws ClassCastException; no child lookup is made.
            return ResourceImageItemBinding(rootView as ImageView)
        }
    }
}
