/*
 * Handles video end by only calling the base callback; no other events are overridden.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.VideoController

class SmallVideoLifecycleCallback : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()

    }
}
