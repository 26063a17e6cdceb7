// Stand-in for AppLovin's bundled ExoPlayer internals, package com.applovin.exoplayer2; not the real
// SDK: only the type the project's SDK-side files (androidx.room.q) name.
package com.applovin.exoplayer2

/** A media format. */
class v
