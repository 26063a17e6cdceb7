/*
 * Sets the detail screen's download and open buttons from the downloaded flag of each emitted
 * ResourceProperties. The download button gets the negated flag and the open button gets the flag
 * itself, so the two always receive opposite inputs.
 */
package com.melvemex.grannyhorrormcpe.view

import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.model.ResourceProperties
import com.melvemex.grannyhorrormcpe.util.toVisibility

class ResourcePropertiesObserver(
    private val activity: DetailActivitynika
) : Observer<ResourceProperties> {

    override fun onChanged(properties: ResourceProperties) {
        with(activity.binding) {
            downloadButton.visibility = (!properties.downloaded).toVisibility()
            openButton.visibility = properties.downloaded.toVisibility()
        }
    }
}
