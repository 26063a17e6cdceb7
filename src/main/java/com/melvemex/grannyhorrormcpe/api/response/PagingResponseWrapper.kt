package com.melvemex.grannyhorrormcpe.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melvemex.grannyhorrormcpe.model.Resource

/**
 * One page of resources; currentPage is the page the server answered, and data is empty past the
 * last page.
 */
@Keep
data class PagingResponseWrapper(
    @SerializedName("current_page") val currentPage: Int = 0,
    @SerializedName("data") val data: List<Resource> = listOf()
)
