/*
 * Drives ApiResponseAdapter through a real Retrofit and OkHttp stack without the stub server. An
 * optional interceptor answers each call itself, so the adapter sees a chosen status and body.
 * With no interceptor, the request goes out to the network. Each test builds its own ApiService
 * and checks which response type the suspend call returns.
 */
package com.melvemex.grannyhorrormcpe.api

import com.melvemex.grannyhorrormcpe.api.response.ApiEmptyResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiErrorResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiResponseAdapter
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.ServerSocket

/**
 * The branches of ApiResponseAdapter that the stub server's data never takes: a response without a
 * body, an error status without the server's message, and a request that fails.
 */
class ApiResponseAdapterTest {
    /**
     * When answer is given, the interceptor never calls proceed, so nothing reaches baseUrl and
     * the host in it only has to parse as a URL.
     */
    private fun api(baseUrl: String, answer: ((okhttp3.Request) -> Response)? = null): ApiService {
        val client = OkHttpClient.Builder()
            .apply { if (answer != null) addInterceptor { answer(it.request()) } }
            .build()
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ApiResponseAdapter())
            .build().create(ApiService::class.java)
    }

    private fun answer(request: okhttp3.Request, code: Int, message: String, body: String) =
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(message)
            .body(body.toResponseBody("text/plain".toMediaType())).build()

    @Test
    fun noContentIsEmptyResponse() = runBlocking {
        // Retrofit hands a 204 or 205 reply to the call adapter with no body, whatever the raw
        // body holds.
        val api = api("http://127.0.0.1/api/") { answer(it, 204, "No Content", "") }
        assertTrue(api.getAdRule() is ApiEmptyResponse)
    }

    @Test
    fun errorStatusWithoutMessageReportsTheStatus() = runBlocking {
        val api = api("http://127.0.0.1/api/") { answer(it, 500, "Server Error", "<html>oops</html>") }
        // The HTML body is not the server's JSON error, so the test expects the status code and
        // reason phrase joined instead.
        assertEquals("500 Server Error", (api.checkApk() as ApiErrorResponse).errorMessage)
    }

    @Test
    fun failedRequestIsErrorResponse() = runBlocking {
        // A port that was free a moment ago refuses the connection.
        val port = ServerSocket(0).use { it.localPort }
        // No interceptor here: OkHttp really connects, and the refused connection must come back
        // as an ApiErrorResponse value rather than as a thrown exception.
        val response = api("http://127.0.0.1:$port/api/").fetchResourcesByType("Maps", 1)
        assertTrue((response as ApiErrorResponse).errorMessage.isNotEmpty())
    }
}
