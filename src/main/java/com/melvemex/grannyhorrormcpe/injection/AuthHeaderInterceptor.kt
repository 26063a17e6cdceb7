/*
 * OkHttp interceptor that copies each outgoing request, adds one header whose name and Bearer
 * token value both come from the App instance, and passes the copy on.
 */
package com.melvemex.grannyhorrormcpe.injection

import android.app.Application
import com.melvemex.grannyhorrormcpe.App
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(val app: Application) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val app = app as App
        val originalRequest = chain.request()
        val request = originalRequest.newBuilder()
                .addHeader(app.getSecretKeyName(), "Bearer ${app.getSecretKeyValue()}")
                .build()
        return chain.proceed(request)
    }
}
