// Stand-in for the Unity Mediation SDK's server-to-server client (com.unity3d.mediation.s2s), not the
// real SDK. SendS2SEvent is the project's own file.
package com.unity3d.mediation.s2s

import com.google.android.play.core.appupdate.i
import com.unity3d.mediation.retrymanager.IRetryManager
import com.unity3d.mediation.tracking.EventSender
import okhttp3.Response

/** A client for server-to-server reward callbacks. */
interface a

class S2SClient(
    @JvmField val session: i,
    @JvmField val eventSender: EventSender,
    @JvmField val retryManager: IRetryManager,
    /** No server-to-server endpoint unless one is configured. */
    @JvmField val baseUrl: String?
) : a

/** Closes the answer to a sent S2S event. */
class c : EventSender.SendCallback {
    override fun onFailure(e: Exception) {}

    override fun onResponse(response: Response) {
        response.close()
    }
}
