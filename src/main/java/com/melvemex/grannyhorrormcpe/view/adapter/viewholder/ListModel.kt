/*
 * Row kinds a list can show: a resource with a from-search flag, a placeholder, or a native ad.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import com.melvemex.grannyhorrormcpe.model.RawResourceDto

sealed class ListModel {
    data class ResourceModel(
        val dto: RawResourceDto,
        val isFromSearch: Boolean = false
    ) : ListModel()

    object PlaceholderModel : ListModel()

    object NativeAdModel : ListModel()
}
