// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.e; not the
// real SDK: only the types and members the project's SDK-side files (com.applovin.exoplayer2.a.s)
// call.
package com.applovin.exoplayer2.e

class a_2 {
    /** Converts a seek time to the target time. */
    interface d {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

/** A seek map; a gives the target time for a time, here the time itself. */
class p {
    fun a(timeUs: Long): Long = timeUs
}
