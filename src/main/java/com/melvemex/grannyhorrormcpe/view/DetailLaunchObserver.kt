/*
 * Reacts to one-shot resource state events by starting the detail activity when the state carries
 * a cached resource to open.
 */
package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.util.Event
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel

/** Opens the detail screen for an OpenCachedResource state. */
class DetailLaunchObserver(private val activity: SearchActivitynika) : Observer<Event<ResourceViewModel.ResourceState>> {
    override fun onChanged(event: Event<ResourceViewModel.ResourceState>) {
        // A null result from getContentIfNotHandled skips the block, and states other than
        // OpenCachedResource are ignored.
        event.getContentIfNotHandled()?.let {
            if (it is ResourceViewModel.ResourceState.OpenCachedResource) {
                activity.startActivity(DetailActivitynika.createIntent(activity, it.resource))
            }
        }
    }
}
