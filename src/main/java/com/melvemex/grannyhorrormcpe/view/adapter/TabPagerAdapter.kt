/*
 * Shows the content tabs enabled by a TabConfig in a ViewPager, one fragment per tab. All four tab
 * fragments and titles are created up front. init then copies the enabled ones into visibleTabs
 * and visibleTitles, which getItem, getCount and getPageTitle read by position.
 */
package com.melvemex.grannyhorrormcpe.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melvemex.grannyhorrormcpe.model.TabConfig
import com.melvemex.grannyhorrormcpe.view.tabs.AddOnsTab
import com.melvemex.grannyhorrormcpe.view.tabs.BaseTabFragment
import com.melvemex.grannyhorrormcpe.view.tabs.MapsTabFragment
import com.melvemex.grannyhorrormcpe.view.tabs.SkinsTabFragment
import com.melvemex.grannyhorrormcpe.view.tabs.TexturesTabFragment

class TabPagerAdapter(fragmentManager: FragmentManager, config: TabConfig?) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * tabs and tabTitles pair by index, and init relies on that pairing when it copies them.
     */
    val tabs = listOf(
        MapsTabFragment(), SkinsTabFragment(),
        AddOnsTab(), TexturesTabFragment()
    )
    val tabTitles = listOf(
        "MCPEMAPS", "MCPESkins",
        "MCPEAddons", "MCPETexture"
    )
    val visibleTabs = ArrayList<BaseTabFragment>()
    val visibleTitles = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return visibleTabs[position]
    }

    override fun getCount(): Int {
        return visibleTabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return visibleTitles[position]
    }

    /**
     * Enabled tabs are added in the order Maps, AddOns, Textures, Skins rather than list order.
     * With a null config no tab is added, and getCount returns 0.
     */
    init {
        if (config != null) {
            if (config.isActiveMaps) {
                visibleTabs.add(tabs[0])
                visibleTitles.add(tabTitles[0])
            }
            if (config.isActiveAddOns) {
                visibleTabs.add(tabs[2])
                visibleTitles.add(tabTitles[2])
            }
            if (config.isActiveTextures) {
                visibleTabs.add(tabs[3])
                visibleTitles.add(tabTitles[3])
            }
            if (config.isActiveSkins) {
                visibleTabs.add(tabs[1])
                visibleTitles.add(tabTitles[1])
            }
        }
        notifyDataSetChanged()
    }
}
