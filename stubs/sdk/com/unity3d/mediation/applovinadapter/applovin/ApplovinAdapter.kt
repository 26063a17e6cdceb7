// Stand-in for the Unity Mediation SDK's AppLovin initialization adapter
// (com.unity3d.mediation.applovinadapter.applovin), not the real SDK: the state c0 reads.
package com.unity3d.mediation.applovinadapter.applovin

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class a {
    /** True while initialization runs. */
    @JvmField val b = AtomicBoolean(false)

    /** True once the SDK is ready. */
    @JvmField val c = AtomicBoolean(false)

    /** Listeners waiting for initialization. */
    @JvmField val d: Queue<IMediationInitializationListener> = ConcurrentLinkedQueue()
}
