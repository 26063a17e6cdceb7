package com.melvemex.grannyhorrormcpe.viewmodel

import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/**
 * Executes a search query and populates mutableRawResources with the result.
 */
class SearchQuerySubmitJob(
    private val viewModel: ResourceViewModel,
    private val query: String
) {
    suspend fun run() {
        viewModel.apply {
            // searchQuery is assigned before the search runs, so it holds the new query even if
            // doSearch throws.
            searchQuery = query
            val searchResults = dataRepository.doSearch(searchQuery)

            // The list is replaced as a whole in its original order.
            mutableRawResources.value = searchResults
                .map {
                    // The downloaded and unlocked flags come from properties built afresh from the
                    // search result, so both start false.
                    val props = ResourceUtils.toProperties(it)
                    RawResourceDto(
                        it.images,
                        it.updatedAt,
                        it.userId,
                        it.rewarded,
                        it.name,
                        it.files,
                        it.createdAt,
                        it.id,
                        it.category,
                        it.version,
                        it.desc,
                        props.downloaded,
                        props.unlocked
                    )
                }
        }
    }
}
