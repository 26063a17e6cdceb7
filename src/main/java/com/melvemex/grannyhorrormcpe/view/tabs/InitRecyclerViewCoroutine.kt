/*
 * Streams the view model's pager for this tab's resource type into the adapter, wrapping each DTO
 * as a ResourceModel and turning some separator slots into native ad rows.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import androidx.paging.insertSeparators
import androidx.paging.map
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel.NativeAdModel
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel.ResourceModel
import kotlinx.coroutines.flow.collectLatest

suspend fun BaseTabFragment.initRecyclerView() {
    viewModel.pager(resourceType).flow
        .collectLatest {
            // Restarted for each emission, so ad spacing counts from zero after every refresh.
            var counter = 0
            it.map { resourceDto ->
                ResourceModel(resourceDto)
            }.insertSeparators<ResourceModel, ListModel> { _, _ ->
                // every fourth separator slot becomes an ad entry
                if (++counter % 4 == 0) NativeAdModel else null
            }.let { newList ->
                adapter.submitData(newList)
            }
        }
}
