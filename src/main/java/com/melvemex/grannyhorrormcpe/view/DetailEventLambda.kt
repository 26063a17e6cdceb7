package com.melvemex.grannyhorrormcpe.view

import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel

/** Posts an OpenCached event when the callback reports false. */
class DetailEventLambda(private val activity: DetailActivitynika) : Function1<Boolean, Unit> {
    override fun invoke(finished: Boolean) {
        // Only a false result posts OpenCached; a true result leaves the screen as it is.
        if (!finished) activity.viewModel.postEvent(ResourceViewModel.ResourceEvent.OpenCached)
    }
}
