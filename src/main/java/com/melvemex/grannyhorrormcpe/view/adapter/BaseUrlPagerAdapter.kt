package com.melvemex.grannyhorrormcpe.view.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.view.ImagePreviewFragment

/**
 * Items are the resource's image names; each page is an ImagePreviewFragment of the image's URL.
 * The pager sees a change to items only after notifyDataSetChanged.
 */
class BaseUrlPagerAdapter(baseUrlWrapper: ApiClient, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(
        fragmentManager
    ) {
    val baseUrl: ApiClient = baseUrlWrapper
    val items = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return ImagePreviewFragment().apply {
            arguments = bundleOf(ImagePreviewFragment.ARG_IMAGE to baseUrl.buildImageUrl(items[position]))
        }
    }

    override fun getCount(): Int {
        return items.size
    }
}
