// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.m; not the
// real SDK: only the types and members the project's SDK-side files (androidx.room.n, o, p, q and
// com.applovin.exoplayer2.i.n) call. They do nothing.
package com.applovin.exoplayer2.m

import android.view.Display

/** A video frame release helper; b.a hears of default display changes. */
class m {
    class b {
        interface a {
            fun onDefaultDisplayChanged(display: Display?)
        }
    }

    companion object {
        fun a(helper: m, display: Display?) {}
    }
}

/** A video event listener; a dispatches its events. */
interface n {
    class a {
        companion object {
            fun c(dispatcher: a, format: com.applovin.exoplayer2.v, evaluation: com.applovin.exoplayer2.c.h) {}

            fun d(dispatcher: a, counters: com.applovin.exoplayer2.c.e) {}

            fun f(dispatcher: a, name: String) {}

            fun h(dispatcher: a, size: o) {}
        }
    }
}

/** A video size. */
class o
