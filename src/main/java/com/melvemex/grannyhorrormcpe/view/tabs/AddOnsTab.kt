/*
 * Tab fragment that lists resources of the AddOns type.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import com.melvemex.grannyhorrormcpe.model.ResourceType

class AddOnsTab : BaseTabFragment() {

    override val resourceType: ResourceType
        get() = ResourceType.AddOns

}
