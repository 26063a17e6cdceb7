package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/** Observes Resource changes and updates the install button state. */
class ResourceObserver(private val activity: DetailActivitynika, private val resource: Resource) : Observer<Resource> {
    /**
     * The click listener is rebound on every change and always captures the constructor's
     * resource, not the observed status.
     */
    override fun onChanged(status: Resource) {
        val binding = activity.binding
        binding.installButton.setOnClickListener(InstallClickListener(activity, resource))
        // Statuses whose code falls in ResourceUtils.DIRECT_OPEN_TYPES offer install; any other status offers
        // opening the download folder.
        binding.installButton.text = if (ResourceUtils.type(status) in ResourceUtils.DIRECT_OPEN_TYPES) {
            activity.getString(R.string.install)
        } else {
            activity.getString(R.string.open_download_dir)
        }
    }
}
