// Stand-in for c, a map helper of the Unity Mediation SDK that the shrunk build placed in this
// package: only SDK-side files (com/unity3d/mediation/tracking) use it.
package android.support.v4.media

object c {
    /** A new mutable map holding the one entry. */
    @JvmStatic
    fun e(key: String, value: String?): MutableMap<String, String?> = hashMapOf(key to value)
}
