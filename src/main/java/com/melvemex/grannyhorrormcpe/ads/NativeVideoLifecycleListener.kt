/*
 * Video lifecycle callback whose end handler does only what the base class does.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.VideoController

class NativeVideoLifecycleListener: VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }
}
