// Stand-in for w, a runnable of the Unity Mediation SDK that the shrunk build placed in this package
// (not part of appcompat): only SDK-side files (com/unity3d/mediation) use it.
package androidx.appcompat.app

import com.unity3d.mediation.AdInstance
import com.unity3d.mediation.AdLoadException
import com.unity3d.mediation.ad.AdLoadListener

/** Tells the load listener that the load failed with the exception's error. */
class w(@JvmField val listener: AdLoadListener, @JvmField val exception: AdLoadException, @JvmField val c: Int) : Runnable {
    override fun run() {
        AdInstance.reportLoadError(listener, exception)
    }
}
