package com.melvemex.grannyhorrormcpe.view

import androidx.paging.LoadState
import kotlinx.coroutines.flow.collectLatest

/** Shows the refresh indicator while the adapter is refreshing. */
class SearchRefreshCollector(private val activity: SearchActivitynika) {
    suspend fun collect() {
        // collectLatest drops work on an older state when a newer one arrives.
        activity.adapter.loadStateFlow.collectLatest { loadStates ->
            activity.binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
        }
    }
}
