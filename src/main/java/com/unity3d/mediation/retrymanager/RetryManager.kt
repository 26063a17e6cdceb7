/*
 * Retries an asynchronous request with exponential backoff. execute makes attempt 0 through a
 * RetryCallback, and each failure calls scheduleRetry with the next attempt number. scheduleRetry
 * either gives up or schedules a RetryTask, which sends the request again under a new
 * RetryCallback.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.EventSender
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class RetryManager : IRetryManager {
    companion object {
        private val TAG = RetryManager::class.simpleName
        private val defaultMaxDelayMillis: Long = TimeUnit.SECONDS.toMillis(30)
    }
    private var maxRetries = 5
    private val maxDelayMillis = defaultMaxDelayMillis
    private val loggingEnabled = true

    fun execute(
        request: (EventSender.SendCallback) -> Unit,
        tag: String,
        callback: EventSender.SendCallback,
        callbackFiringBehavior: Int
    ) {
        // The request lambda must hand this callback to its send, because only failures reported
        // through RetryCallback lead to retries.
        request(RetryCallback(this, request, tag, callback, callbackFiringBehavior, 0))
    }

    internal fun scheduleRetry(
        request: (EventSender.SendCallback) -> Unit,
        tag: String,
        callback: EventSender.SendCallback,
        callbackFiringBehavior: Int,
        attempt: Int,
        error: String
    ) {
        // With maxRetries 5, attempts 1 to 5 are scheduled and attempt 6 ends the chain after six
        // requests in all. Other behaviors get no final notice here.
        if (attempt > maxRetries) {
            log("Request failed - attempt[${maxRetries + 1}] tag[$tag] error[$error]")
            // Behavior 2 reports a single failure once all retries are used up
            if (callbackFiringBehavior == 2) {
                callback.onFailure(IOException("Request failed after ${maxRetries + 1} attempts: $tag"))
            }
            return
        }
        // Exponential backoff in seconds, capped at maxDelayMillis
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(attempt).toLong()).coerceAtMost(maxDelayMillis)
        log("Request failed - attempt[$attempt] tag[$tag] error[$error] retryingIn[$delayMillis millis]")
        // Each retry gets its own executor, so delayed retries of different requests do not queue
        // behind one another.
        val worker = Executors.newSingleThreadScheduledExecutor()
        worker.schedule(
            RetryTask(this, request, tag, callback, callbackFiringBehavior, attempt),
            delayMillis,
            TimeUnit.MILLISECONDS
        )
        // The scheduled retry still runs; the worker's thread ends once it has.
        worker.shutdown()
    }


    private fun log(message: String) {
        if (loggingEnabled) {
            com.unity3d.mediation.logger.Logger.warning("$TAG: $message")
        }
    }
}
