/*
 * Holds the activity_main views as fields for direct access; getRoot hands back the LinearLayout
 * passed as rootView.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_main.
 */
class ActivityMainBinding(
    private val rootView: LinearLayout,
    activityMainLayout: LinearLayout,
    @JvmField val bannerAdContainer: FrameLayout,
    @JvmField val mainTb: Toolbar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val vp: ViewPager
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
