/*
 * Binds one target to five callback interfaces, each of which casts target to its own type. A
 * swipe refresh reloads the activity's adapter. An Audience Network init result becomes success or
 * failure on a mediation listener. The display and buffer callbacks pass through to static
 * helpers.
 */
package com.applovin.exoplayer2.i

import android.view.Display
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.exoplayer2.c.i
import com.facebook.ads.AudienceNetworkAds
import com.melvemex.grannyhorrormcpe.view.SearchActivitynika
import com.unity3d.mediation.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener

class n(@JvmField val target: Any) : com.google.android.datatransport.runtime.scheduling.persistence.i.c, i.a, AudienceNetworkAds.InitListener, com.applovin.exoplayer2.m.m.b.a, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val activity = target as SearchActivitynika
        activity.adapter.refresh()
    }

    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        val listener = target as IMediationInitializationListener
        // A failed result passes its message along with ADAPTER_AD_NETWORK_ERROR. A successful one
        // calls onInitialized with no arguments.
        if (!result.isSuccess) {
            val message = result.message
            listener.onFailed(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, message)
        } else {
            listener.onInitialized()
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m.a(target as com.applovin.exoplayer2.m.m, display)
    }

    override fun releaseOutputBuffer(buffer: i) {
        // buffer must be a k at runtime despite its declared type i, or the cast throws.
        c_2.a(target as c_2, buffer as k)
    }


}
