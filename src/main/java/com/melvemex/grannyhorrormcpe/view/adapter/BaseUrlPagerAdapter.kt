package com.melvemex.grannyhorrormcpe.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melvemex.grannyhorrormcpe.api.ApiClient

/**
 * Pages are whatever fragments callers add to items. The pager sees a change to items only after
 * notifyDataSetChanged.
 */
class BaseUrlPagerAdapter(baseUrlWrapper: ApiClient, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(
        fragmentManager
    ) {
    val baseUrl: ApiClient = baseUrlWrapper
    val items = ArrayList<Fragment>()

    override fun getItem(position: Int): Fragment {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }
}
