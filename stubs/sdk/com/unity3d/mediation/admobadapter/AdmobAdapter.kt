// Stand-in for the Unity Mediation SDK's AdMob adapter class (com.unity3d.mediation.admobadapter), not
// the real SDK: only the adapter version InitStatusListener logs.
package com.unity3d.mediation.admobadapter

class a {
    companion object {
        @JvmField
        val b: String = "0.4.0"
    }
}
