// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.h; not the
// real SDK: only the types and members the project's SDK-side files (androidx.room.r) call. They do
// nothing.
package com.applovin.exoplayer2.h

/** Media load data. */
class m

/** A media source event listener; a dispatches its events. */
interface q {
    class a {
        companion object {
            fun c(dispatcher: a, listener: q, data: m) {}
        }
    }
}
