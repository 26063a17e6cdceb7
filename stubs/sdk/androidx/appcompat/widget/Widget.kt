// Stand-ins for b1 and g1, runnables of the Unity Mediation SDK that the shrunk build placed in this
// package (not part of appcompat): only SDK-side files (com/unity3d/mediation) use them.
package androidx.appcompat.widget

import com.unity3d.mediation.ad.AdLoadListener

/** Queued ahead of an ad's load task; the stand-in has nothing to prepare. */
class b1(@JvmField val target: Any?, @JvmField val c: Int) : Runnable {
    override fun run() {}
}

/** Tells the load listener that its ad loaded. */
class g1(@JvmField val listener: AdLoadListener, @JvmField val c: Int) : Runnable {
    override fun run() {
        listener.onLoaded()
    }
}
