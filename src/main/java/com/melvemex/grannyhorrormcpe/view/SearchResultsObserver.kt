package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ResourceItem
import kotlinx.coroutines.launch

/** New search input; load new data. */
class SearchResultsObserver(private val activity: SearchActivitynika) : Observer<List<RawResourceDto>> {
    override fun onChanged(results: List<RawResourceDto>) {
        val mapped = results.map<RawResourceDto, ResourceItem> { ResourceItem.Resource(it) }.toMutableList()
        // An empty result still yields one Empty item so the list can show its placeholder.
        if (mapped.isEmpty()) {
            mapped.add(ResourceItem.Empty)
        }
        activity.lifecycleScope.launch {
            SearchPagingCollector(activity, mapped).collect()
        }
        // Cleared immediately after launching the submit, not after it completes.
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
