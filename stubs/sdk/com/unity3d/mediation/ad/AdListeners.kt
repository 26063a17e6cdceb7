// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.ad package, not the real SDK: the
// listener types the project's own AdInstance, LoadAdTask and WaterfallLoader call.
package com.unity3d.mediation.ad

import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError

/** Told on the UI thread how one AdInstance load ended. */
interface AdLoadListener {
    fun onLoaded()
    fun onLoadFailed(error: LoadError, message: String?)
}

interface AdShowCallback {
    fun onShowFailed(error: ShowError)
}

/** Reports a load failure. */
interface b {
    fun c(error: LoadError, message: String)
}
