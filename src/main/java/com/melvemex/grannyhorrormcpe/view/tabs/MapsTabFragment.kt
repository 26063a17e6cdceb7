/*
 * Binds the shared tab behaviour to the Maps resource type.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import com.melvemex.grannyhorrormcpe.model.ResourceType

class MapsTabFragment : BaseTabFragment() {
    override val resourceType = ResourceType.Maps
}
