// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2.b; not the
// real SDK: only the types and members the project's SDK-side files (androidx.room.o, p) call.
// They do nothing.
package com.applovin.exoplayer2.b

/** An audio event listener; a dispatches its events. */
interface g {
    class a {
        companion object {
            fun b(dispatcher: a, counters: com.applovin.exoplayer2.c.e) {}

            fun d(dispatcher: a, error: Exception) {}
        }
    }
}
