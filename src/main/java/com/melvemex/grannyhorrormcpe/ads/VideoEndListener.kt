/*
 * Video lifecycle callback whose onVideoEnd only calls the base class.
 */
package com.melvemex.grannyhorrormcpe.ads

import com.google.android.gms.ads.VideoController

class VideoEndListener: VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() {
        super.onVideoEnd()
    }

}
