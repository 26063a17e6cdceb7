/*
 * Displays one image whose address comes from the fragment's arguments. Glide loads it into the
 * inflated layout's root view, scaled to fit.
 */
package com.melvemex.grannyhorrormcpe.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.melvemex.grannyhorrormcpe.databinding.ResourceImageItemBinding

/** Show a preview of the image. */
class ImagePreviewFragment : Fragment() {
    companion object {
        const val ARG_IMAGE = "ARG_IMAGE"
    }

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var binding: ResourceImageItemBinding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResourceImageItemBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageUri = arguments?.getString(ARG_IMAGE) ?: ""
        // Binding Glide to this fragment ties the load to the fragment's lifecycle, and FitCenter
        // scales the image inside the view without cropping.
        Glide.with(this).load(imageUri).transform(FitCenter()).into(binding.root)
    }
}
