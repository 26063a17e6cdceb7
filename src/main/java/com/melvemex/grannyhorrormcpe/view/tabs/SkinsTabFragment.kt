/*
 * Binds the shared tab behaviour to the Skins resource type.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import com.melvemex.grannyhorrormcpe.model.ResourceType

class SkinsTabFragment : BaseTabFragment() {
    override val resourceType = ResourceType.Skins
}
