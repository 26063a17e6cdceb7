// Stand-in for the Unity Ads banner API (com.unity3d.services.banners), not the real SDK: load puts a
// plain placeholder view in the banner when the placement id is not blank.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        /** 320x50, the standard banner size. */
        @JvmStatic
        fun getDynamicSize(context: Context): UnityBannerSize = UnityBannerSize(320, 50)
    }
}

class BannerView(activity: Activity, val placementId: String?, val size: UnityBannerSize) : FrameLayout(activity) {
    fun load() {
        if (placementId.isNullOrBlank()) {
            return
        }
        Handler(Looper.getMainLooper()).post {
            removeAllViews()
            val height = (size.height * resources.displayMetrics.density).toInt()
            addView(
                View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            )
        }
    }
}
