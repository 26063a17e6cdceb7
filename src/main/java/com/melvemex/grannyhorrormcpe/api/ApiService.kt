package com.melvemex.grannyhorrormcpe.api

import com.melvemex.grannyhorrormcpe.api.response.ApiResponse
import com.melvemex.grannyhorrormcpe.api.response.BaseResponse
import com.melvemex.grannyhorrormcpe.api.response.PagingResponseWrapper
import com.melvemex.grannyhorrormcpe.model.AdModel
import com.melvemex.grannyhorrormcpe.model.AdRule
import com.melvemex.grannyhorrormcpe.model.ApkModel
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.TabConfig
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths are relative to "<baseUrl>api/". Every call returns through ApiResponseAdapter, so none
 * of them throws for an HTTP or network failure.
 */
interface ApiService {
    /**
     * Paths have no leading slash; Retrofit would resolve one against the host root and drop the
     * "api/" prefix.
     */
    @GET("apk/check")
    suspend fun checkApk(): ApiResponse<BaseResponse<ApkModel>>

    @GET("ad-rule")
    suspend fun getAdRule(): ApiResponse<BaseResponse<AdRule>>

    @GET("tab-config")
    suspend fun getTabConfig(): ApiResponse<BaseResponse<TabConfig>>

    /**
     * Unlike the calls above, the "data" field here holds a list rather than a single object.
     */
    @GET("ad-config")
    suspend fun getAdConfig(): ApiResponse<BaseResponse<List<AdModel>>>

    /**
     * Matches resource names of every category; page counts from 1.
     */
    @GET("resources/search")
    suspend fun searchResources(
        @Query("query") query: String,
        @Query("page") page: Int
    ): ApiResponse<BaseResponse<List<Resource>>>

    /**
     * A page past the last one comes back with empty data.
     */
    @GET("resources")
    suspend fun fetchResourcesByType(
        @Query("type") type: String,
        @Query("page") page: Int
    ): ApiResponse<BaseResponse<PagingResponseWrapper>>
}
