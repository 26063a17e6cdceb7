package com.google.android.gms.internal.ads

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_main: e the banner container, f the toolbar, g the tabs, h the pager.
 */
class de(
    private val rootView: LinearLayout,
    activityMainLayout: LinearLayout,
    @JvmField val e: FrameLayout,
    @JvmField val f: Toolbar,
    @JvmField val g: TabLayout,
    @JvmField val h: ViewPager
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
