package com.melvemex.grannyhorrormcpe.view

import androidx.paging.PagingData
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel

/** Submits the search results to the adapter as a single static page. */
class SearchPagingCollector(private val activity: SearchActivitynika, private val items: List<ListModel>) {
    suspend fun collect() {
        // PagingData.from wraps the whole list as one page, so no further pages load.
        activity.adapter.submitData(PagingData.from(items))
    }
}
