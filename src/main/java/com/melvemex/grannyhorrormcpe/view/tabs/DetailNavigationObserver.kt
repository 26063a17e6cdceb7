/*
 * Consumes one-shot view-model events for a tab and starts the detail activity with the event's
 * resource.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.util.Event
import com.melvemex.grannyhorrormcpe.view.DetailActivitynika
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel.ResourceState

/**
 * Shared by all tabs; navigates only on OpenCachedResource and ignores every other state.
 */
class DetailNavigationObserver<T>(  val fragment: BaseTabFragment) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        // Content that was already handled comes back as null, so the block is skipped.
        value.getContentIfNotHandled()?.let {
            if (it is ResourceState.OpenCachedResource) fragment.startActivity(DetailActivitynika.createIntent(fragment.requireContext(), it.resource))
        }
    }
}
