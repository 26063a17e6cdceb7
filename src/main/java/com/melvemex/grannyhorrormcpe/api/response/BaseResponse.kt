package com.melvemex.grannyhorrormcpe.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server wraps every payload in a "data" field.
 */
@Keep
data class BaseResponse<T>(
    @SerializedName("data") val data: T
)
