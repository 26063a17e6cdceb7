// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.c; not the
// real SDK: only the types the project's SDK-side files (androidx.room.o, p, q and
// com.applovin.exoplayer2.a.z, com.applovin.exoplayer2.i.n) name.
package com.applovin.exoplayer2.c

/** Decoder counters. */
class e

/** A decoder reuse evaluation. */
class h

/** A decoder output buffer; its owner a takes it back. */
open class i {
    interface a {
        fun releaseOutputBuffer(buffer: i)
    }
}
