// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.i; not the
// real SDK: only the types and members the project's own file in this package (n) calls. They do
// nothing.
package com.applovin.exoplayer2.i

/** An output buffer of this decoder. */
class k : com.applovin.exoplayer2.c.i()

/** The decoder; a takes an output buffer back. */
class c_2 {
    companion object {
        fun a(decoder: c_2, buffer: k) {}
    }
}
