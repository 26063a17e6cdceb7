/*
 * Wraps the caller's callback for a single send attempt. An exception or a non-successful HTTP
 * response asks RetryManager to schedule the next attempt, and callbackFiringBehavior decides what
 * the caller sees. Behavior 1 forwards every outcome. With other values, only successful responses
 * reach the caller, and behavior 2 gets one final failure from RetryManager.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.EventSender
import okhttp3.Response

internal class RetryCallback(
    private val retryManager: RetryManager,
    private val request: (EventSender.SendCallback) -> Unit,
    private val tag: String,
    private val callback: EventSender.SendCallback,
    private val callbackFiringBehavior: Int,
    private var attempt: Int
) : EventSender.SendCallback {
    override fun onFailure(e: Exception) {
        retryManager.scheduleRetry(request, tag, callback, callbackFiringBehavior, attempt + 1, e.message ?: "")
        // Behavior 1 passes every failure straight through to the callback
        if (callbackFiringBehavior == 1) {
            callback.onFailure(e)
        }
    }

    override fun onResponse(response: Response) {
        if (!response.isSuccessful) {
            // The error text is the status code, plus " - message" only when the message is
            // non-empty, for example 503 with "Service Unavailable" gives "503 - Service
            // Unavailable".
            retryManager.scheduleRetry(
                request,
                tag,
                callback,
                callbackFiringBehavior,
                attempt + 1,
                response.code.toString() + if (response.message.isEmpty()) "" else " - " + response.message
            )
        }
        if (callbackFiringBehavior == 1 || response.isSuccessful) {
            callback.onResponse(response)
        }
    }
}
