/*
 * Serializes a protobuf S2S event and posts it asynchronously to the URL through the client's
 * event sender, in the function shape RetryManager.execute takes as its request.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.s2s.v1.proto.S2SEvents
import com.unity3d.mediation.tracking.EventSender
import com.unity3d.mediation.tracking.HttpEventSender

class SendS2SEvent(
    private val client: S2SClient,
    private val event: S2SEvents.S2SEvent,
    private val url: String
) : (EventSender.SendCallback) -> Unit {

    override fun invoke(callback: EventSender.SendCallback) {
        // The event is serialized again on every invocation, including each retry.
        val body = event.toByteArray()
        (client.eventSender as HttpEventSender).sendAsync(body, url, callback)
    }
}
