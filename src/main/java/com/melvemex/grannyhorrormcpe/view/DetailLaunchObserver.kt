package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.util.Event
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel

/** Opens the detail screen for an Open state. */
class DetailLaunchObserver<T>(private val activity: SearchActivitynika) : Observer<Event<ResourceViewModel.ResourceState>> {
    override fun onChanged(event: Event<ResourceViewModel.ResourceState>?) {
        // getContentIfNotHandled lets each event open the screen at most once, even when
        // redelivered after rotation.
        event?.getContentIfNotHandled()?.let {
            if (it is ResourceViewModel.ResourceState.Open) {
                activity.startActivity(DetailActivitynika.newIntent(activity, it.resource))
            }
        }
    }
}
