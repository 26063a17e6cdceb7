package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/** Observes Resource changes and updates the install button state. */
class ResourceObserver(private val activity: DetailActivitynika, private val resource: Resource) : Observer<Resource> {
    /**
     * The click listener is rebound on every change and always captures the constructor's
     * resource, not the observed one.
     */
    override fun onChanged(observedResource: Resource) {
        val binding = activity.binding
        binding.installButton.setOnClickListener(InstallClickListener(activity, resource))
        // Resources whose type falls in ResourceUtils.DIRECT_OPEN_TYPES offer install; any other resource offers
        // opening the download folder.
        binding.installButton.text = if (ResourceUtils.type(observedResource) in ResourceUtils.DIRECT_OPEN_TYPES) {
            activity.getString(R.string.install)
        } else {
            activity.getString(R.string.open_download_dir)
        }
    }
}
