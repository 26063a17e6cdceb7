// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.a; not the
// real SDK: only the types and members the project's own files in this package (c0, s, z) call.
// They do nothing.
package com.applovin.exoplayer2.a

/** An analytics listener; a is the event time it is told. */
interface b {
    class a
}

class a {
    companion object {
        fun m(eventTime: b.a, listener: b) {}

        fun q(eventTime: b.a, listener: b) {}

        fun G(eventTime: b.a, counters: com.applovin.exoplayer2.c.e, listener: b) {}

        fun T(eventTime: b.a, error: Exception, listener: b) {}

        fun c(eventTime: b.a, name: String, listener: b) {}
    }
}
