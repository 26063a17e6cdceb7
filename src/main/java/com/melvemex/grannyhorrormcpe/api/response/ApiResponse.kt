package com.melvemex.grannyhorrormcpe.api.response

/**
 * The result of every ApiService call, built by ApiResponseAdapter: a body, no body, or a message.
 */
sealed class ApiResponse<T>

/**
 * A successful response that carried a body.
 */
class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/**
 * A successful response without a body, such as 204 No Content.
 */
class ApiEmptyResponse<T> : ApiResponse<T>()

/**
 * An HTTP error status or a failed request; errorMessage is the server's "message" when it sent
 * one.
 */
class ApiErrorResponse<T>(val errorMessage: String) : ApiResponse<T>()
