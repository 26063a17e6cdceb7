package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import kotlinx.coroutines.launch

/** New search input; load new data. */
class SearchResultsObserver(private val activity: SearchActivitynika) : Observer<List<RawResourceDto>> {
    override fun onChanged(results: List<RawResourceDto>) {
        // Rows are marked as from search, so each shows its category chip.
        val mapped = results.map<RawResourceDto, ListModel> { ListModel.ResourceModel(it, true) }.toMutableList()
        // An empty result still yields one placeholder item so the list can show its empty row.
        if (mapped.isEmpty()) {
            mapped.add(ListModel.PlaceholderModel)
        }
        activity.lifecycleScope.launch {
            SearchPagingCollector(activity, mapped).collect()
        }
        // Cleared immediately after launching the submit, not after it completes.
        activity.binding.swipeRefresh.isRefreshing = false
    }
}
