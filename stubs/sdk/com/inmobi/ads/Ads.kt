// Stand-in for the InMobi SDK, package com.inmobi.ads; not the real SDK: only the types and members
// the project's SDK-side files (androidx.room.n, o, p, r) call. They do nothing.
package com.inmobi.ads

/** What is known of a loaded ad. */
class AdMetaInfo

/** Why an ad request ended. */
class InMobiAdRequestStatus

class InMobiBanner {
    companion object {
        /** Sets the banner's size from the aspect ratio the function gives. */
        fun a(banner: InMobiBanner, ratio: Function0<Float>) {}
    }
}
