/*
 * Runs after the backoff delay and sends the request again inside a new RetryCallback for the same
 * attempt number, so a further failure schedules attempt + 1.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.EventSender

internal class RetryTask(
    private val retryManager: RetryManager,
    private val request: (EventSender.SendCallback) -> Unit,
    private val tag: String,
    private val callback: EventSender.SendCallback,
    private val callbackFiringBehavior: Int,
    private val attempt: Int
) : Runnable {
    override fun run() {
        request(RetryCallback(retryManager, request, tag, callback, callbackFiringBehavior, attempt))
    }

}
