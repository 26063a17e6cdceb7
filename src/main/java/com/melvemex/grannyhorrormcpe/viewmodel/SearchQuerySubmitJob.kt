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
            val unsortedResources = dataRepository.doSearch(searchQuery)

            // The list is replaced as a whole in its original order. No sorting happens here
            // despite the variable name.
            mutableRawResources.value = unsortedResources
                .map {
                    // The downloaded and unlocked flags come from local properties rather than
                    // from the search result, so they reflect this device's state.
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
