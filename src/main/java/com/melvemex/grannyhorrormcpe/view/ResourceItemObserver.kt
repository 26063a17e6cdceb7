/*
 * Pushes each emitted Resource into the detail screen, putting its name in the toolbar title and
 * its image list into the adapter.
 */
package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.model.Resource

class ResourceItemObserver(
    private val activity: DetailActivitynika
) : Observer<Resource> {

    override fun onChanged(resource: Resource) {
        with(activity) {
            binding.toolbar.title = resource.name
            // Reading adapterLazy.value creates the adapter on the first emission if it has not
            // been built yet.
            with(adapterLazy.value) {
                val newItems = resource.images
                // Clearing before adding makes each emission a full replacement, and
                // notifyDataSetChanged then redraws every row.
                items.clear()
                items.addAll(newItems)
                notifyDataSetChanged()
            }
        }

    }
}
