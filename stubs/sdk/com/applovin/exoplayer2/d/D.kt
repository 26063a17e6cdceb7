// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.d; not the
// real SDK: only the types and members the project's SDK-side files (androidx.room.r) call. They do
// nothing.
package com.applovin.exoplayer2.d

/** A DRM session event listener; a dispatches its events. */
interface g {
    class a {
        companion object {
            fun a(dispatcher: a, listener: g, error: Exception) {}
        }
    }
}
