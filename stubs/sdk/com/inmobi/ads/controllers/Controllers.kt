// Stand-in for the InMobi SDK's ad controllers, package com.inmobi.ads.controllers; not the real
// SDK: only the types and members the project's SDK-side files (androidx.room.n, o, p, r) call. They
// do nothing.
package com.inmobi.ads.controllers

import android.graphics.Bitmap
import android.widget.RelativeLayout
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.bb
import com.inmobi.media.w9
import java.lang.ref.WeakReference

/** The native ad controller. */
class a {
    /** Its image loading. */
    class k {
        companion object {
            fun a(controller: a, bitmap: WeakReference<Bitmap>) {}

            fun b(controller: a, bitmap: WeakReference<Bitmap>) {}
        }
    }

    companion object {
        fun a(controller: a, onSuccess: Function0<Unit>, onFailure: Function1<InMobiAdRequestStatus, Unit>) {}

        fun b(controller: a, request: w9) {}

        fun d(controller: a, request: w9) {}
    }
}

/** The banner controller. */
class b {
    companion object {
        fun a(controller: b, container: RelativeLayout) {}
    }
}

/** A full-screen ad controller. */
class c {
    companion object {
        fun y(controller: c, info: AdMetaInfo) {}

        fun z(controller: c, info: AdMetaInfo) {}
    }
}

/** A full-screen ad controller. */
class d {
    companion object {
        fun y(controller: d, info: AdMetaInfo) {}
    }
}

/** The ad unit controller. */
class e {
    companion object {
        fun q(controller: e, response: ByteArray) {}

        fun r(controller: e, status: InMobiAdRequestStatus) {}

        fun t(controller: e, data: Map<*, *>) {}

        fun v(controller: e, data: bb) {}
    }
}
