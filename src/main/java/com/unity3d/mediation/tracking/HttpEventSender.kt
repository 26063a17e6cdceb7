package com.unity3d.mediation.tracking

import com.unity3d.mediation.logger.Logger
import okhttp3.a0
import okhttp3.c0
import okhttp3.d0
import okhttp3.w
import okhttp3.y

/**
 * Posts serialized protobuf event bodies over HTTP using one shared client instance.
 */
class HttpEventSender : EventSender {
    private val client: y
    init {
        val builder = y.a()
        builder.f = true
        client = y(builder)
    }

    fun sendAsync(bytes: ByteArray, url: String, callback: EventSender.SendCallback){
        // A missing URL is reported through the callback rather than thrown, so callers see it the
        // same way as an async failure.
        if (url.isEmpty() || url == ""){
            Logger.warning("Url is missing in HttpClient.")
            callback.onFailure(IllegalArgumentException("Url is missing in HttpClient."))
            return
        }

        val body = c0.a.b(bytes, w.f.b("application/protobuf; charset=utf-8"))
        try {
            val request = a0.a().apply {
                f(url)
                d("POST", body)
            }.a()

            (client.a(request) as okhttp3.internal.connection.e).E(HttpCallbackAdapter(callback))
        } catch (e: IllegalArgumentException) { //url is not acceptable
            callback.onFailure(e)
            Logger.info( "Url is invalid for sending event. $e")
        }
    }

    fun sendSync(bytes: ByteArray, url: String): d0? {
        if (url.isEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.")
            return null
        }
        val body = c0.a.b(bytes, w.f.b("application/protobuf; charset=utf-8"))
        val request = a0.a().apply {
            f(url)
            d("POST", body)
        }.a()
        // Derives a client from the shared one, so settings are copied, and applies a 10000 ms
        // value only to this blocking call.
        val ssyClient = client.b().apply {
            x = okhttp3.internal.c.b(10000L)
        }
        return (y(ssyClient).a(request) as okhttp3.internal.connection.e).i()
    }
}
