/*
 * Posts serialized protobuf bytes to a URL with one shared OkHttp client, either asynchronously
 * through a callback or synchronously with a returned Response. Both paths wrap the bytes in an
 * application/protobuf POST body. An empty URL short-circuits before any request is built.
 */
package com.unity3d.mediation.tracking

import com.unity3d.mediation.logger.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

class HttpEventSender : EventSender {
    private val client: OkHttpClient
    init {
        val builder = OkHttpClient.Builder()
        // Lets OkHttp retry after connection-level failures, so one send may reach the network
        // more than once.
        builder.retryOnConnectionFailure(true)
        client = builder.build()
    }

    fun sendAsync(bytes: ByteArray, url: String, callback: EventSender.SendCallback){
        if (url.isEmpty() || url == ""){
            Logger.warning("Url is missing in HttpClient.")
            // The missing URL is reported through onFailure rather than thrown.
            callback.onFailure(IllegalArgumentException("Url is missing in HttpClient."))
            return
        }

        val body = bytes.toRequestBody("application/protobuf; charset=utf-8".toMediaType())
        // Request.Builder.url rejects a malformed URL with IllegalArgumentException, which the
        // catch turns into an onFailure call.
        try {
            val request = Request.Builder().apply {
                url(url)
                method("POST", body)
            }.build()

            (client.newCall(request) as okhttp3.internal.connection.RealCall).enqueue(HttpCallbackAdapter(callback))
        } catch (e: IllegalArgumentException) { //url is not acceptable
            callback.onFailure(e)
            Logger.info( "Url is invalid for sending event. $e")
        }
    }

    fun sendSync(bytes: ByteArray, url: String): Response? {
        if (url.isEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.")
            return null
        }
        val body = bytes.toRequestBody("application/protobuf; charset=utf-8".toMediaType())
        val request = Request.Builder().apply {
            url(url)
            method("POST", body)
        }.build()
        // newBuilder shares the base client's pool and settings and adds a 10-second limit on the
        // whole call.
        val syncClientBuilder = client.newBuilder().apply {
            callTimeout(10000L, TimeUnit.MILLISECONDS)
        }
        // execute blocks the calling thread. The caller must close the returned Response, and I/O
        // errors propagate as exceptions.
        return (syncClientBuilder.build().newCall(request) as okhttp3.internal.connection.RealCall).execute()
    }
}
