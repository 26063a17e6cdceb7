/*
 * Fills the local database from the network one page at a time for one resource type, as a Paging
 * RemoteMediator. Each load picks a page, fetches it, stores the resources and their properties,
 * and saves the server's current page in preferences under the type key for the next APPEND.
 */
package com.melvemex.grannyhorrormcpe.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.melvemex.grannyhorrormcpe.api.ApiService
import com.melvemex.grannyhorrormcpe.api.response.ApiEmptyResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiErrorResponse
import com.melvemex.grannyhorrormcpe.api.response.ApiSuccessResponse
import com.melvemex.grannyhorrormcpe.api.response.BaseResponse
import com.melvemex.grannyhorrormcpe.api.response.PagingResponseWrapper
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.toResourceProperties

@ExperimentalPagingApi
class ResourcePagingSource(
    val localSource: ResourceDao,
    val networkSource: ApiService,
    val resourcePagePref: PagePreferences,
    private val resourceType: String
) : RemoteMediator<Int, RawResourceDto>() {
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, RawResourceDto>
    ): MediatorResult {
        return try {
            // REFRESH restarts at page 1, while APPEND asks for the stored page plus one. For
            // example, a stored 3 gives page 4, and nothing stored gives 2.
            val nextPage = when (loadType) {
                LoadType.REFRESH -> 1
                // Earlier pages are never fetched, so prepending ends at once.
                LoadType.PREPEND -> return MediatorResult.Success(
                    endOfPaginationReached = true
                )
                LoadType.APPEND -> resourcePagePref.prefs.getInt(resourceType, 1) + 1
            }
            when (val response = networkSource.fetchResourcesByType(resourceType, nextPage)) {
                is ApiSuccessResponse -> {
                    val pages = (response.body as BaseResponse<*>).data as PagingResponseWrapper
                    resourcePagePref.editor.putInt(resourceType, pages.currentPage).commit()

                    localSource.insertResources(pages.data)
                    localSource.insertProperties(pages.data.map { it.toResourceProperties() })
                    // An empty page tells Paging there is nothing more to append.
                    MediatorResult.Success(endOfPaginationReached = pages.data.isEmpty())
                }
                is ApiEmptyResponse -> MediatorResult.Error(Throwable("empty response"))
                is ApiErrorResponse -> MediatorResult.Error(Throwable(response.errorMessage))
            }

        } catch (e: Exception) {
            // Any exception, including a failed cast of the body, becomes an error result here.
            MediatorResult.Error(e)
        }
    }
}
