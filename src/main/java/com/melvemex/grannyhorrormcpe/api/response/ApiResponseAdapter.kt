package com.melvemex.grannyhorrormcpe.api.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapter factory for ApiService's return type ApiResponse<T>. A 2xx response with a
 * body becomes ApiSuccessResponse, one without a body ApiEmptyResponse, and an error status or a
 * failed request ApiErrorResponse, so a call never throws for either.
 */
class ApiResponseAdapter : CallAdapter.Factory() {
    /**
     * Returning null for any other return type lets Retrofit try the next call adapter factory.
     */
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A suspend function's return type reaches the factory wrapped in Call.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For getAdRule this is ApiResponse<BaseResponse<AdRule>>.
        val responseType = getParameterUpperBound(0, returnType)
        // An ApiResponse without a type argument is rejected, since the body type could not be
        // known.
        if (getRawType(responseType) != ApiResponse::class.java || responseType !is ParameterizedType) return null
        // The converter is picked from the inner type: BaseResponse<AdRule> for
        // ApiResponse<BaseResponse<AdRule>>. Any is only the adapter's type parameter.
        return ApiResponseCallAdapter<Any>(getParameterUpperBound(0, responseType))
    }

    private class ApiResponseCallAdapter<T>(private val bodyType: Type) :
        CallAdapter<T, Call<ApiResponse<T>>> {
        /**
         * Retrofit uses this type to choose the converter for the body.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<ApiResponse<T>> = ApiResponseCall(call)
    }

    /**
     * Delivers every outcome of the wrapped call as a successful Response holding an ApiResponse.
     */
    private class ApiResponseCall<T>(private val delegate: Call<T>) : Call<ApiResponse<T>> {
        override fun enqueue(callback: Callback<ApiResponse<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Always wrapped in Response.success, so Retrofit's suspend bridge resumes
                    // with the ApiResponse and never throws HttpException for an error status.
                    callback.onResponse(this@ApiResponseCall, Response.success(create(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Network failures are turned into ApiErrorResponse instead of resuming the
                    // coroutine with an exception.
                    callback.onResponse(this@ApiResponseCall, Response.success(create(t)))
                }
            })
        }

        override fun execute(): Response<ApiResponse<T>> = try {
            Response.success(create(delegate.execute()))
        } catch (e: Exception) {
            // Only Exception is caught; an Error still propagates.
            Response.success(create(e))
        }

        /**
         * The clone wraps the delegate's clone, so the copy is adapted too.
         */
        override fun clone(): Call<ApiResponse<T>> = ApiResponseCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        /**
         * An exception without a message yields its class's simple name.
         */
        fun <T> create(error: Throwable): ApiResponse<T> =
            ApiErrorResponse(error.message ?: error.javaClass.simpleName)

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx without a body, and any 204, become ApiEmptyResponse.
                return if (body == null || response.code() == 204) ApiEmptyResponse() else ApiSuccessResponse(body)
            }
            // The server explains a refusal in a JSON "message"; anything else falls back to the
            // status line.
            val errorBody = response.errorBody()?.string()
            // A null or non-JSON body, a missing "message" or a non-string value all throw here
            // and end as null.
            val message = try {
                Gson().fromJson(errorBody, JsonObject::class.java).get("message").asString
            } catch (e: Exception) {
                null
            }
            // A 404 whose body has no "message" gives "404 Not Found".
            return ApiErrorResponse(message ?: "${response.code()} ${response.message()}")
        }
    }
}
