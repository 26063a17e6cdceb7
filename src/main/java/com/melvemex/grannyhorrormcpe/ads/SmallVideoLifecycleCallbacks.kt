/*
 * Video lifecycle callbacks that only pass the end-of-video event to the base class.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.VideoController

class SmallVideoLifecycleCallbacks : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
