// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.l; not the
// real SDK: only the types and members the project's SDK-side files (androidx.room.p and
// com.applovin.exoplayer2.a.c0, s, z) call. They do nothing.
package com.applovin.exoplayer2.l

/** A listener set; a is an event run on each listener. */
class p {
    interface a {
        fun invoke(listener: Any?)
    }
}

class w {
    class b

    companion object {
        fun a(owner: w, event: b) {}
    }
}
