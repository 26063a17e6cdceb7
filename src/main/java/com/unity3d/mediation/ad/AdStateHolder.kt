/*
 * Wraps an ad unit's lifecycle state in an AtomicReference starting at UNLOADED, so that callers
 * can compareAndSet transitions.
 */
package com.unity3d.mediation.ad

import com.unity3d.mediation.AdState
import java.util.concurrent.atomic.AtomicReference

internal class AdStateHolder(val adUnitId: String) {
    val state = AtomicReference(AdState.UNLOADED)

    fun setState(state: AdState) {
        this.state.set(state)
    }

}
